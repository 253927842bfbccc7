package cern.bisw.web.fesawebconnector;

import cern.bisw.web.fesawebconnector.message.BrowserSubscriptionField;
import cern.bisw.web.fesawebconnector.message.FesaDataInfoMessage;
import cern.bisw.web.fesawebconnector.websocket.SessionScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.websocket.CloseReason;
import javax.websocket.CloseReason.CloseCodes;
import javax.websocket.Session;

import cern.bisw.fxexpert.CommunicationException;

/**
 * The class that manages all the subscription tasks between a user and the FESA devices.<br> It keeps track of
 * connections on the device by instantiating FesaConnectors and of user taking care of the session of the connection.
 * <ul>
 * <li>_connMap - {@link FesaConnector} {@code Map} connection in the form of <String key, FesaConnector
 * instance></li>
 * <li>_sessionMap - {@link SessionScheduler} {@code Map} sessions of the users in the server</li>
 * </ul>
 * 
 */
public final class FesaConnectorControler  {
	
	/**
	 * Both maps are static and shared by every websocket session. They are plain HashMaps, so the
	 * synchronized static methods, which all hold the class lock, are what serialise access to
	 * them. _connMap is keyed by FesaConnectorInfo.getKey() and _sessionMap by Session.getId().
	 */
	private static Map<String, FesaConnector> _connMap = new HashMap<String, FesaConnector>();
	private static Map<String, SessionScheduler> _sessionMap = new HashMap<String, SessionScheduler>();

	// prevent instantiation
	private FesaConnectorControler() {
	}
	
	// ------------------------------------------------------------------------------------------------------------ 
	//  SUBSCRIPTIONS --------------------------------------------------------------------------------------------
	
	/*
	 * Subscription on a monitor
	 */
	public static synchronized void subscribe(Session session, FesaConnectorInfo conn) {
		
		// Creates the session's scheduler on first use, so a later getSession in this method never
		// returns null.
		if (!_sessionMap.containsKey(session.getId()))
			addSession(session);
		
		FesaConnector ft = addConnector(conn);
		ft.addSession(session);
		
		SessionScheduler sessionScheduler = getSession(session);
		sessionScheduler.addFields(ft, ft.getFieldsName());
	}
	
	/*
	 * Subscription on a field
	 */
	public static synchronized void subscribe(Session session, FesaConnectorInfo conn, String[] fields) {
		
		if (!_sessionMap.containsKey(session.getId()))
			addSession(session);
		
		FesaConnector ft = addConnector(conn);
		ft.addSession(session);
		
		SessionScheduler sessionScheduler = getSession(session);
		sessionScheduler.addFields(ft, fields);
	}
	
	/**
	 * Called by onMessage
	 * @param session - the {@link Session} in which the {@link SessionScheduler} is in
	 * @param connectorPR - the pattern key identifier string of the property
	 */
	public static synchronized void subscribe(Session session, String connectorPR) {
		
		// The two-part form "Device/Property" subscribes the whole property. Any other form needs
		// at least seven "/"-separated parts, using index 4 as the field, 5 as the cycle and 6 as
		// the creator. Fewer parts throw ArrayIndexOutOfBoundsException.
		String[] splt = connectorPR.replace(" ", "").split("/");
		FesaConnectorInfo conn;

		SessionScheduler sessionScheduler = getSession(session);
		if (splt.length == 2) {// create property with no fields
			String[] names = connectorPR.split("/");// TODO to be removed
			conn = new FesaConnectorInfo(names[0], names[1], null);
			if(!existConnectorInSessions(FesaConnectorInfo.generateKey(names[0], "/", names[1])))
				FesaConnectorControler.addConnector(conn);
			FesaConnectorControler.addSessionToConnector(session, conn);
			sessionScheduler.addFields(conn, conn.getConnector().getFieldsName());
		} else {
			final String deviceName = splt[0];
			final String propertyName = splt[1];
			final String pulseFieldName = splt[4];
			final String cycleName = splt[5];
			final String creatorName = splt[6];
			
			connectorPR = FesaConnectorInfo.generateKey(deviceName, "/", propertyName);
			
			// The field is added only when this session does not already hold it for that
			// property, so a repeated request adds nothing.
			if(sessionScheduler.getConnectorFields(connectorPR) == null || !sessionScheduler.getConnectorFields(connectorPR).contains(pulseFieldName)){
				conn = new FesaConnectorInfo(deviceName, propertyName, cycleName);
				conn.getConnector().addSession(session);
				sessionScheduler.addFields(conn, new String[]{pulseFieldName});
			}
		}
	}
	
	/**
	 * Subscribe a list of field to the new and TEST CycleName and CreatorName. It was created due to the possibility of creating 
	 * cycles dynamically and confirming the settingData before transferring them.
	 */
	static boolean subscriptionOnDemand(Session session, FesaConnectorInfo conn, String[] fields) {
		
		// Unlike subscribe, this does not create a scheduler for an unknown session and returns
		// false instead.
		if (!_sessionMap.containsKey(session.getId()))
			return false;
		
		FesaConnector ft = addConnector(conn);
		ft.addSession(session);
		
		SessionScheduler sessionScheduler = getSession(session);
		sessionScheduler.addFields(ft, fields);
		ft.unSubscribe();
		ft.resetNoSessions();
		return true;			
	}
	
	/*
	 * Unsubscribe the given fields
	 */
	public static synchronized void unSubscribe(Session session, FesaConnectorInfo conn, String[] fields) {
		
		if (!_sessionMap.containsKey(session.getId()))
			return;
		
		// addConnector is get-or-create, so unsubscribing from a property that has no connector
		// still registers one in the map.
		FesaConnector ft = FesaConnectorControler.addConnector(conn);
		SessionScheduler sessionScheduler = getSession(session);
		sessionScheduler.removeFields(ft, fields);
	}
	
	/*
	 * Unsubscribe whole subscription
	 */
	public static synchronized void unSubscribe(Session session, FesaConnectorInfo conn) {
		
		if (!_sessionMap.containsKey(session.getId()))
			return;
		
		FesaConnector fc = FesaConnectorControler.addConnector(conn);
		SessionScheduler sessionScheduler = getSession(session);
		
		if(sessionScheduler.getConnectors().contains(fc.getDeviceName())){
			sessionScheduler.removeConnector(fc);
		}
	}
	
	/**
	 * @param session - the {@link Session} 
	 * @param connectorFieldPR - the property name with the field <br> Ex: "Device/Property#Field&&cycleName&&creatorName"
	 * @return {@code Boolean} if the unsubscription was successful or not
	 */
	public static synchronized boolean unSubscribe(Session session, String connectorFieldPR) {
		// Expected form "Device/Property#Field&&cycle&&creator", e.g. "BPM1/Acq#pos&&C1&&me" gives
		// device "BPM1", property "Acq", field "pos" and cycle "C1". Without "#" it returns false.
		// With fewer than three "&&" parts it throws ArrayIndexOutOfBoundsException.
		String[] split = connectorFieldPR.split("/");
		
		final String deviceName = split[0];
		final String propertyAndFieldName = split[1];

		if(!propertyAndFieldName.contains("#"))
			return false;
		
		String[] sFields = propertyAndFieldName.split("#");
		final String propertyName = sFields[0];
		sFields = sFields[1].split("&&");
		final String fieldName = sFields[0];
		final String cycleName = sFields[1];
		final String creatorName = sFields[2];
		
		final String connectorPR = FesaConnectorInfo.generateKey(deviceName, "/", propertyName);
		
		SessionScheduler sessionScheduler = getSession(session);
		FesaConnector fc;
		
		if(sessionScheduler.getConnectors().contains(connectorPR)){	
			if(sessionScheduler.getConnectorFields(connectorPR).contains(fieldName)){
				FesaConnectorInfo conn = new FesaConnectorInfo(deviceName, propertyName, cycleName);
				fc = FesaConnectorControler.addConnector(conn);
				sessionScheduler.removeFields(fc, new String[] {fieldName});
				// When removeSession returns true, the connector is unsubscribed and dropped from
				// the map. The next request for the same key then builds a fresh connector.
				if(fc.removeSession(session)){
					fc.unSubscribe();
					FesaConnectorControler.removeConnector(conn);
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Unsubscribes all the connectors subscribed by the session
	 */
	public static synchronized void unSubscribeAllFromSession(Session session) {
		
		if (!_sessionMap.containsKey(session.getId()))
			return;
		
		SessionScheduler sessionScheduler = getSession(session);
		// The loop iterates over a copy so that removing connectors from the scheduler does not
		// disturb it.
		for(String connKey : new ArrayList<String>(sessionScheduler.getConnectors())){
			FesaConnector fc = getConnector(connKey);
			if(fc != null)
				sessionScheduler.removeConnector(fc);
		}
	}
		
	// ---------------------------------------------------------------------------------------------------------------
	//  SUBSCRIPTIONS/SESSION MANIPULATION ---------------------------------------------------------------------------
	
	public static synchronized void addSessionToConnector(Session session, FesaConnectorInfo conn){
		
		String connKey = conn.getKey();
		FesaConnector fc = getConnector(conn);
		fc.addSession(session);
		// The session must already have a scheduler. Otherwise getSession returns null and
		// building the info message fails.
		fc.sendDataInfoMessage(session, connKey, createInfoMessage(getSession(session), fc.getInfo()));
	}
	
	/**
	 * Used in case the browser has restarted and needs to be re-connected to the property/field thread on the server
	 */
	public static synchronized void restartSubscriptions(Session session, HashSet<BrowserSubscriptionField> _subscribedFields) {
		
		for(BrowserSubscriptionField sToRestart : _subscribedFields)
			subscribe(session, sToRestart.createPropertyFieldPR());
	}
	
	/**
	 * The method is invoked when a Session is opened with the server. It changes the state of a subscription connection by adding a Session in
	 * order to be able to send data messages to the user through the socket with a specified index
	 */
	public static synchronized void addSessionToConnector(Session session, FesaConnectorInfo conn, int index){
		
		String connKey = conn.getKey();
		FesaConnector fc = getConnector(conn);
		fc.addSession(session, index);
		// The field name is looked up under the index as a string, e.g. index 2 reads key "2".
		fc.sendDataInfoMessage(session, connKey, index, createInfoMessage(getSession(session), fc.getInfo(), new String[] {fc.getFields().get(String.valueOf(index))}));
	}
	
	public static synchronized void addSessionToMultipleConnector(Session session, String[] sIndex, String subscriptionSettingType, int index){
		
		// addSession returns the existing scheduler if there is one, so calling this again for the
		// same session does not replace it.
		addSession(session);
		FesaConnector fc;
		FesaConnectorInfo conn;
		String[] splt;
		SessionScheduler sessionScheduler = getSession(session);
		sessionScheduler.setSubscriptionSettingType(subscriptionSettingType);
		for(int i=0; i<sIndex.length; i++){
			splt = sIndex[i].split("/");
			conn = new FesaConnectorInfo(splt[0], splt[1], subscriptionSettingType);
			fc = addConnector(conn);
			// Each entry takes the next index, e.g. index 3 with three entries uses 3, 4 and 5.
			fc.addSession(session, index++);
			fc.sendDataInfoMessage(session, conn.getKey(), createInfoMessage(sessionScheduler, fc.getInfo()));
			sessionScheduler.addFields(fc, fc.getFieldsName());
		}
	}
	
	public static synchronized void removeConnectorFieldsFromSession(Session session, FesaConnectorInfo conn){
		
		if (hasSession(session))
			getSession(session).removeFields(FesaConnectorInfo.generateKey(conn.getDeviceName(), "/", conn.getPropertyName()));
	}
	
	/**
	 * Communication mode enabled with the server. Called when the user exits the page 
	 */
	public static synchronized void  removeSessionCompletely(Session session) throws IOException{
		
		if(!hasSession(session))
			return;
		
		SessionScheduler sessionScheduler = getSession(session);
		// The connectors are collected before the socket is closed, so the cleanup below still
		// knows what this session held.
		Collection<FesaConnector> connectors = new ArrayList<FesaConnector>();
		for (String connectorName : sessionScheduler.getConnectors())
			connectors.add(getConnector(connectorName));
		
		session.close(new CloseReason(CloseCodes.NORMAL_CLOSURE, "Un Subscribe FesaTunelWebSocket"));
		FesaConnector fc;
		
		for(Iterator<FesaConnector> iterator = connectors.iterator(); iterator.hasNext(); ){
			fc = iterator.next();
			if(!fc.removeSession(session))// do not disconnect and remove the connector from sessionScheduler if it is subscribed by others
				continue;
			fc.unSubscribe();
			sessionScheduler.removeConnector(fc);
			// This only removes the connector from the local list; the connector stays in
			// _connMap.
			iterator.remove();
		}
		// The scheduler leaves the map last, so hasSession and getSession still work during the
		// cleanup above.
		removeSession(session);
	}
	
	// ---------------------------------------------------------------------------------------------------------------
	//  CONNECTOR MANAGEMENT -------------------------------------------------------------------------------------------
	
	// add a new connector (if it doesn't exist)
	static synchronized FesaConnector addConnector(final FesaConnectorInfo conn) throws CommunicationException{
		
		FesaConnector fc;
		// An existing connector is returned as is. The cycle name of a later conn with the same
		// key is not applied to it.
		if (_connMap.containsKey(conn.getKey())) {
			fc = getConnector(conn);
		} else {
			fc = new FesaConnector(conn);
			_connMap.put(conn.getKey(), fc);
		}
		return fc;
	}
	
	// get the connector 
	private static synchronized FesaConnector getConnector(FesaConnectorInfo conn){

		return _connMap.get(conn.getKey());
	}
	
	/**
	 * @param connectorName - the connector's name, "DEVICE/Property"
	 * @return the connector of that name, created when there is none
	 */
	public static synchronized FesaConnector getConnector(String connectorName){
		
		// The name must contain "/". Otherwise names[1] throws ArrayIndexOutOfBoundsException. The
		// connector is created with a null cycle name.
		String[] names = connectorName.split("/");
		return addConnector(new FesaConnectorInfo(names[0], names[1], null));
	}
	
	// remove the connector when its corresponding session is NULL
	private static synchronized boolean removeConnector(final FesaConnectorInfo conn){
		
		if (_connMap.remove(conn.getKey()) != null) {
			return true;
		}
		return false;
	}
	

	// ---------------------------------------------------------------------------------------------------------------
	//  SessionScheduler MANAGEMENT -----------------------------------------------------------------------------
	
	// add a new SessionScheduler for the session (if it doesn't exist)
	public static synchronized SessionScheduler addSession(Session session) {

		if (_sessionMap.containsKey(session.getId())) {
			return getSession(session);
		}
		SessionScheduler sm = new SessionScheduler(session);
		// Data control starts before the scheduler is registered. The class lock keeps other
		// callers from seeing it in between.
		sm.startDataControl();
		_sessionMap.put(session.getId(), sm);
		return sm;
	}
	
	// get SessionScheduler
	public static synchronized SessionScheduler getSession(Session session){
		
		return _sessionMap.get(session.getId());
	}
	
	static synchronized boolean hasSession(Session session){
		
		return _sessionMap.containsKey(session.getId());
	}
	
	// remove SessionScheduler
	public static synchronized SessionScheduler removeSession(Session session) {
		return _sessionMap.remove(session.getId());
	}
	
	private static FesaDataInfoMessage createInfoMessage(SessionScheduler sessionScheduler, FesaConnectorInfo conn){
		
		FesaDataInfoMessage infoMessage = new FesaDataInfoMessage(conn.getKey());
		infoMessage.setFields(conn.getFieldsName());
		infoMessage.setProperties(FesaDeviceInfo.getDeviceProperties(conn.getDeviceName()));
		infoMessage.setSessionName(sessionScheduler.getSession().getId());
	
		return infoMessage;
	}
	
	/**
	 * @param conn - the FesaConnector that indicates the cycleName that was sent to the server to create a FesaConnector
	 */
	private static FesaDataInfoMessage createInfoMessage(SessionScheduler sessionScheduler, FesaConnectorInfo conn, String[] arrayFields){
		
		FesaDataInfoMessage infoMessage = new FesaDataInfoMessage(conn.getKey());
		infoMessage.setFields(conn.getFieldsName());
		infoMessage.setProperties(FesaDeviceInfo.getDeviceProperties(conn.getDeviceName()));
		infoMessage.setCycles(null);
		infoMessage.setArrayFields(arrayFields);
		infoMessage.setSessionName(sessionScheduler.getSession().getId());
		
		return infoMessage;
	}
	
	/**
	 * Called when an id for a new view is created
	 * @param connectorKey - the connector identifying key
	 */
	private static boolean existConnectorInSessions(String connectorKey){
		
		SessionScheduler session;
		// This is a linear scan over every open session's connectors.
		for(Iterator<String> iterator = _sessionMap.keySet().iterator(); iterator.hasNext(); ){
			session = _sessionMap.get(iterator.next());
			if(session.getConnectors().contains(connectorKey))
				return true;
		}
		return false;
	}
	
}
