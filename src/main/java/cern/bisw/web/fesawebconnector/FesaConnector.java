package cern.bisw.web.fesawebconnector;

import cern.bisw.web.fesawebconnector.message.FesaDataInfoMessage;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cern.bisw.fxexpert.CommunicationException;
import cern.bisw.fxexpert.DataMap;
import cern.bisw.fxexpert.FxExpertModel;
import cern.bisw.fxexpert.ISubscriber;
import cern.bisw.fxexpert.JapcCommunicationCreatorNoINCA;
import cern.bisw.fxexpert.JapcCommunicationNoINCA;
import cern.bisw.fxexpert.SubscriptionInfo;
import cern.bisw.fxexpert.UpdateInfo;

/**
 * Class connector with a property. 
 */
public class FesaConnector extends FxExpertModel implements ISubscriber {
  /**
   * Logger reference
   */
  private static  Logger                  log = LoggerFactory.getLogger(FesaConnector.class);
  private FesaConnectorInfo               _connectorInfo;
  
  /**
   * JAPC communication reference
   */
  private JapcCommunicationNoINCA         _connector;
  private SubscriptionInfo                _subscription;
  private Date                            _noSessions;
  private int                             _secondsToUnsubscribe;
  /**
   * Flag used to wait until the SubscriptionInfo is created
   */
  private boolean                         mutex;
  private static boolean                  dorbac;
  private static boolean                  exceptionThrow=false;
  /**
   * Sessions the connector sends its messages to
   */
  private final Set<Session>              _sessions = ConcurrentHashMap.newKeySet();
  
  
  
  
  public FesaConnector(FesaConnectorInfo dataInfo)   throws CommunicationException{
    super(FesaConnectorInfo.generateKey(dataInfo.getDeviceName(), "/", dataInfo.getPropertyName()));
    _connectorInfo = dataInfo;
    try {
      subscribe();
    } catch (CommunicationException e) {
      log.error("Subscription to " + getDeviceName() + " failed: " + e.getMessage());
      if (exceptionThrow)
        throw e;
    }
    }
  
  /**
   * Construction of the ConnectorInfo
   * 
   * @param newDevice device name
   * @param newProperty property name
   * @throws CommunicationException
   */
  public FesaConnector(String newDevice, String newProperty)   throws CommunicationException{
    this(new FesaConnectorInfo(newDevice, newProperty, null));
  }
  
  public FesaConnector(String newDevice, String newProperty, String selector) throws CommunicationException{
    this(new FesaConnectorInfo(newDevice, newProperty, selector));
  }
  
  /**
   * Subscribe to the FESA property
   * 
   * @throws CommunicationException
   */
  private void subscribe() throws CommunicationException {
    _connector = JapcCommunicationCreatorNoINCA.create(_connectorInfo.getDeviceName(), _connectorInfo.getPropertyName(), _connectorInfo.getCycleName());
    _subscription = _connector.subscribe(this);
  }
  
  /**
   * return if a property exist into a device DB
   * 
   * @return True if the property exist false if not
   */
  public boolean existProperty(){
    try {
      _connector.read();
      return true;
    } catch (CommunicationException e) {
      return false;
    }
  }

  /**
   * unSubscribe the FESA Subscription
   */
  public void unSubscribe() {
    SubscriptionInfo subscription = _subscription;
    if (subscription == null) {
      log.warn("No subscription to end on " + getDeviceName());
      return;
    }
    _subscription = null;
    subscription.unsubscribe();
    log.info("Unsubscribed from " + getDeviceName());
  }
  
  public void receiveUpdate(UpdateInfo updateInfo, DataMap dataMap) {
    if (!_connectorInfo.areFieldsDefined())
      _connectorInfo.setFields(dataMap);
    getGraph().update((DataMap) dataMap.get("Data"), updateInfo.getTimestamp());
    FesaDataMapContainer.setData(getDeviceName(), dataMap);
    synchronized (this) {
      mutex = true;
      notifyAll();
    }
  }

  public String getKey(){
    return _connectorInfo.getKey();
  }

  public void addSession(Session session){
    _sessions.add(session);
    resetNoSessions();
  }

  /**
   * @param index the index of the session's view; the session is kept as by addSession(Session)
   */
  public void addSession(Session session, int index){
    addSession(session);
  }

  /**
   * @return true when no session is left
   */
  public boolean removeSession(Session session){
    _sessions.remove(session);
    if (_sessions.isEmpty())
      _noSessions = new Date();
    return _sessions.isEmpty();
  }

  /**
   * Send the information message to the session as JSON
   */
  public void sendDataInfoMessage(Session session, String connKey, FesaDataInfoMessage message){
    session.getAsyncRemote().sendText(new Gson().toJson(message));
  }

  public void sendDataInfoMessage(Session session, String connKey, int index, FesaDataInfoMessage message){
    sendDataInfoMessage(session, connKey, message);
  }

  public FesaConnectorInfo getInfo(){
    return _connectorInfo;
  }
  
  /**
   * Returns fields with name and values
   * 
   * @return Map with name and value of each field
   */
  public Map<String, String> getFields() {
    return _connectorInfo.getFields();
  }
  
  /**
   * return the name of fields
   * 
   * @return name of fields
   */
  public String[] getFieldsName(){
    return _connectorInfo.getFieldsName();
  }
  
  public Map<String,int[]> getArrayFieldsDimensions(){    
    return _connectorInfo.getArrayFieldsDimensions();
  }
  
  public void resetNoSessions() throws CommunicationException{
    _noSessions = null;
    if (_subscription == null)
      subscribe();
  }
  
  public void setNoSessions(Date _noSessions) {
    this._noSessions = _noSessions;
  }

  public Date getNoSessions() {
    return _noSessions;
  }

  /**
   * Check if all the field informed in the parameters exist will return false as soon as found some of them that doesn't exist
   * @param field the fields to find
   * @return return true if all the fields informed exist or false if some of them doesn't
   */
  public boolean fieldsExist(String[] field){
    for (String name : field)
      if (!fieldExist(name))
        return false;
    return true;
  }

  /**
   * Check if the field informed in the parameter exist
   * @param field the field to find
   * @return true if the field exists or false if it doesn't exist
   */
  public boolean fieldExist(String field){
    return _connectorInfo.areFieldsDefined() && _connectorInfo.getFields().containsValue(field);
  }
    
  /**
   * Wait until the SubscriptionInfo object is created;
   */
  public void waitToFieldsDefined() throws InterruptedException{
    synchronized (this) {
      while (!mutex)
        wait();
    }
  }
  
  
  public void receiveInterruptingUpdate(UpdateInfo updateInfo, DataMap dataMap) {
    log.info("Interrupting update from " + getDeviceName());
  }

  public void handleException(UpdateInfo updateInfo, CommunicationException exception) {  
    log.error("Exception on " + getDeviceName() + ": " + exception.getMessage());
  }

  public void done(UpdateInfo updateInfo) {
    log.info("Subscription to " + getDeviceName() + " done");
  }

  public void disconnected(SubscriptionInfo subInfo) {
    log.warn(getDeviceName() + " disconnected");
  }

  public void reconnected(SubscriptionInfo subInfo) {
    log.info(getDeviceName() + " reconnected");
  }

  public void cancelled(SubscriptionInfo subInfo) {
    log.info("Subscription to " + getDeviceName() + " cancelled");
  }

}
