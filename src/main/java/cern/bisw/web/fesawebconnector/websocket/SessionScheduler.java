package cern.bisw.web.fesawebconnector.websocket;

import cern.bisw.web.fesawebconnector.DataMapBundle;
import cern.bisw.web.fesawebconnector.FesaConnector;
import cern.bisw.web.fesawebconnector.FesaConnectorControler;
import cern.bisw.web.fesawebconnector.FesaConnectorInfo;
import cern.bisw.web.fesawebconnector.message.FesaDataMapMessage;
import cern.bisw.web.fesawebconnector.message.FesaDataMessage;
import cern.bisw.web.fesawebconnector.pojo.FesaDataValue;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.websocket.Session;

import cern.bisw.fxexpert.DataMap;

/**
 * One instance per websocket session. It holds, per connector, the subscribed field names and the
 * time of the last push. A single-thread executor checks every clockDivider ms and sends changed
 * fields.
 */
public class SessionScheduler {

	private Session _session;
	/**
	 * Concurrent maps and key sets, because the executor thread reads them while websocket message
	 * handlers add and remove fields.
	 */
	private Map<String, Set<String>> _fields; // String: connectorName || Set<String>: fields
	/**
	 * Only written after data has actually been fetched for a connector. A missing entry means the
	 * next check is treated as the first one.
	 */
	private Map<String, Date> _updatesList; // String: Connector name || Date: Last update

	/**
	 * A single thread, so periodic checks never run at the same time as each other.
	 */
	ScheduledExecutorService executor; // executor service that will trigger the scheduled task to send data
	/**
	 * Also the look-back window used on a connector's first check.
	 */
	private int clockDivider; // clock divider in milliseconds
	private String _subscriptionSettingType; // subscription setting type given by the multiple connector subscription

	public SessionScheduler(Session session) {

		// session
		this._session = session;

		// field list
		this._fields = new ConcurrentHashMap<String, Set<String>>();

		// last updated
		this._updatesList = new ConcurrentHashMap<String, Date>();

		// executor service
		this.executor = Executors.newSingleThreadScheduledExecutor();

		// divider
		this.clockDivider = 1000;

		// debug
		System.out.println("Created scheduler with hash:" + this.hashCode());
	}

	/* --------------------------------------------- GET --------------------------------------------- */

	public Session getSession() {

		return this._session;
	}

	/* --------------------------------------------- SET --------------------------------------------- */

	public void setSubscriptionSettingType(String subscriptionSettingType) {

		this._subscriptionSettingType = subscriptionSettingType;
	}

	/* --------------------------------------------- ADD ----------------------------------------------- */

	/**
	 * Add a string property to the list of fields that will trigger a communication
	 * if updated
	 * 
	 * @param FesaConnectorInfo connectorInfo: the information of the device to
	 *                                           add to the list
	 * @param String field:            the field to add to the list
	 * @return true
	 */
	public boolean addField(FesaConnectorInfo connectorInfo, String field) {

		// call method to add a single field
		return addField(connectorInfo.getConnector(), field);
	}

	/**
	 * Add a string property to the list of fields that will trigger a communication
	 * if updated
	 * 
	 * @param FesaConnector connector: the connector to add to the list
	 * @param String field:            the field to add to the list
	 * @return true
	 */
	public boolean addField(FesaConnector connector, String field) {

		// Subscriptions are keyed by device name, which is the key sendRecentData reads back with.
		return addField(connector.getDeviceName(), field);

	}

	/**
	 * Add a string property to the list of fields that will trigger a communication
	 * if updated
	 * 
	 * @param String connectorName: the name of the connector to add to the list
	 * @param String field:         the field to add to the list
	 * @return true
	 */
	public boolean addField(String connectorName, String field) {

		// check if connector already exists in this sessionscheduler
		if (!this._fields.containsKey(connectorName)) {

			// if not exists
			// instanciate empty set
			Set<String> fields = ConcurrentHashMap.newKeySet();

			// add element to list
			this._fields.put(connectorName, fields);

		}

		// insert field to list of fields
		this._fields.get(connectorName).add(field);

		// Adding a field that is already present leaves the set unchanged and still returns true.
		return true;
	}

	/**
	 * Add field names to the list of fields that will trigger a communication if
	 * updated. The field names are the keys of the given map.
	 * 
	 * @param FesaConnector connector: the connector to add to the list
	 * @param Map<String, String> fields: the map of fields to add to the list
	 * @return true if the fields were added (false if the map is empty)
	 */
	public boolean addFields(FesaConnector connector, Map<String, String> fields) {

		// check if there are fields to add
		if (fields.isEmpty()) // if no fields to add
			return false;

		// check if connector exists
		if (!this._fields.containsKey(connector.getDeviceName())) {

			// if not exists
			// instanciate empty set
			Set<String> connectorFields = ConcurrentHashMap.newKeySet();

			// add element to list
			this._fields.put(connector.getDeviceName(), connectorFields);
		}

		// insert fields to list of fields
		for (String field : fields.keySet()) {
			// Only the map keys are used; the values are ignored. An empty map returns before any
			// entry is created.
			this._fields.get(connector.getDeviceName()).add(field);
		}

		return true;
	}

	/**
	 * Add field names to the list of fields that will trigger a communication if
	 * updated
	 * 
	 * @param FesaConnectorInfo connectorInfo: the information of the device to
	 *                                           add to the list
	 * @param String[] fields: the fields to add to the list
	 * @return true if the fields were added (false if the array is null)
	 */
	public boolean addFields(FesaConnectorInfo connectorInfo, String[] fields) {

		// call method to add multiple fields
		return addFields(connectorInfo.getConnector(), fields);
	}

	/**
	 * Add field names to the list of fields that will trigger a communication if
	 * updated. The field names are the keys of the given map.
	 * 
	 * @param String connectorName: the name of the connector to add to the list
	 * @param Map<String, String> fields: the map of fields to add to the list
	 * @return true if the fields were added (false if the map is empty)
	 */
	public boolean addFields(String connectorName, Map<String, String> fields) {

		// call method with connector type
		return addFields(FesaConnectorControler.getConnector(connectorName), fields);
	}

	/**
	 * Add field names to the list of fields that will trigger a communication if
	 * updated
	 * 
	 * @param FesaConnector connector: the connector to add to the list
	 * @param String[] fields: the fields to add to the list
	 * @return true if the fields were added (false if the array is null)
	 */
	public boolean addFields(FesaConnector connector, String[] fields) {

		// check if there are fields to add
		if (fields == null) // if no fields to add
			return false;

		// check if connector exists
		if (!this._fields.containsKey(connector.getDeviceName())) {

			// if not exists
			// instanciate empty set
			Set<String> connectorFields = ConcurrentHashMap.newKeySet();

			// add element to list
			this._fields.put(connector.getDeviceName(), connectorFields);
		}

		// insert fields to list of fields
		for (String field : fields) {
			// A null array returns false without creating an entry. An empty array creates an
			// empty set and returns true.
			this._fields.get(connector.getDeviceName()).add(field);
		}

		return true;
	}

	/**
	 * 
	 * Add field names to the list of fields that will trigger a communication if
	 * updated
	 * 
	 * @param String connectorName: the name of the connector to add to the list
	 * @param String[] fields: the fields to add to the list
	 * @return true if the fields were added (false if the array is null)
	 */
	public boolean addFields(String connectorName, String[] fields) {

		// call method with connector type
		return addFields(FesaConnectorControler.getConnector(connectorName), fields);
	}

	/* --------------------------------------------- REMOVE ----------------------------------------------- */

	/**
	 * Remove a string property from the list of fields that will trigger a
	 * communication if updated
	 * 
	 * @param connector
	 * @return true
	 */
	public boolean removeField(FesaConnector connector, String field) {

		// call method to remove a single field
		return removeField(connector.getDeviceName(), field);
	}

	/**
	 * Remove a string property from the list of fields that will trigger a
	 * communication if updated
	 * 
	 * @param connector
	 * @return true
	 */
	public boolean removeField(String connectorName, String field) {

		// check if connector exists
		if (!this._fields.containsKey(connectorName)) {

			// connector does not exist
			return true;
		}

		// remove field from set
		this._fields.get(connectorName).remove(field);

		// An unknown connector is a no-op and still reports success.
		return true;

	}

	/**
	 * Remove string properties from the list of fields that will trigger a
	 * communication if updated
	 * 
	 * @param FesaConnector connector: the connector the fields belong to
	 * @param String[]      fieldNames: the fields to remove from the fields list
	 * @return true
	 */
	public boolean removeFields(FesaConnector connector, String[] fieldNames) {

		return removeFields(connector.getDeviceName(), fieldNames);

	}

	/**
	 * Removes the given fields name from the list
	 * 
	 * @param connectorName: name of the connector all the fields belong to
	 * @param fieldNames:    array containing the names of fields to remove
	 */
	public boolean removeFields(String connectorName, String[] fieldNames) {

		// check if connector exists
		if (!this._fields.containsKey(connectorName)) {
			return true;
		}

		// remove all fields from the set
		for (String fieldName : fieldNames) {
			// fieldNames must not be null.
			this._fields.get(connectorName).remove(fieldName);
		}

		return true;

	}

	/**
	 * Removes ALL fields belonging to this connectorName
	 * 
	 * @param connectorName: name of the connector all the fields belong to
	 */
	public boolean removeFields(String connectorName) {

		// check if connector exists
		if (!this._fields.containsKey(connectorName))
			return true;

		// remove all fields from the set
		this._fields.get(connectorName).clear();

		// The key stays in the map with an empty set. The connector is still listed by
		// getConnectors, and sendRecentData skips it.
		return true;
	}

	/* --------------------------------------------- GET --------------------------------------------- */

	/**
	 * 
	 * @return The field list
	 */
	public Map<String, Set<String>> getFields() {
		// A live map, so caller changes alter what gets pushed.
		return this._fields;
	}

	/**
	 * 
	 * @return The list of connectors
	 */
	public Set<String> getConnectors() {
		// A live key view: removing from it drops the connector's fields.
		return this._fields.keySet();
	}

	/**
	 * 
	 * @return The list of fields in the given connector
	 */
	public Set<String> getConnectorFields(FesaConnector connector) {
		// Null if the connector was never added or has been removed.
		return this._fields.get(connector.getDeviceName());
	}

	/**
	 * 
	 * @return The list of fields in the given connector
	 */
	public Set<String> getConnectorFields(String connectorName) {
		return this._fields.get(connectorName);
	}

	
	/* ---------------------------------------------  CHECK ----------------------------------------------- */
	
	/**
	 * Remove this connector from the scheduler
	 * 
	 * @param connector: the connector to remove
	 * @return true
	 */
	public boolean removeConnector(FesaConnector connector) {
		// Also drops the stored timestamp, so re-adding the connector counts as a first check
		// again.
		return removeConnector(connector.getDeviceName());
	}

	/**
	 * Remove this connector from the scheduler
	 * 
	 * @param connectorName: the name of the connector to remove
	 * @return true
	 */
	public boolean removeConnector(String connectorName) {

		// remove all fields from the connector set
		removeFields(connectorName);

		// remove connector from the fields map
		this._fields.remove(connectorName);

		// clear the connector from the updatesList
		this._updatesList.remove(connectorName);

		// return
		return true;
	}
	
	/**
	 * Check if this connector has no field  
	 * 
	 * @param	connector: the connector to check
	 * @return  true if this connector has no field connected to the scheduler
	 */
	public boolean isConnectorEmpty(FesaConnector connector) {
		return isConnectorEmpty(connector.getDeviceName());
	}
	
	
	/**
	 * Check if this connector has no field  
	 * 
	 * @param	connectorName: the connector name to check
	 * @return  true if this connector has no field connected to the scheduler
	 */
	public boolean isConnectorEmpty(String connectorName) {
		
		// Null here means never added or removed; both count as empty.
		Set<String> list = this.getConnectorFields(connectorName);
		
		// check if list is empty 
		if((list == null) || list.isEmpty()) return true;
		else return false;	
	}
	
	/*-----------------------------------------------*/

	/**
	 * Method to send text to the client
	 * 
	 * @param msg: the message to send
	 */
	public synchronized void sendText(Object msg) {

		// Synchronized so sends from the executor thread and other callers do not interleave. A
		// closed session stops the scheduler through clean().
		if (_session.isOpen()) {

			// Create json
			Gson gson = new Gson();

			// create json object
			String json = gson.toJson(msg);

			// send async
			_session.getAsyncRemote().sendObject(json);

		}

		else {
			// Log timeout
			System.out.println("timeout");
			clean();
		}

	}

	/**
	 * Message creator from the given fesaDataMessage
	 * 
	 * @param connectorName: The name of the concerned connector
	 * @param dataMap:       The DataMap message obtained directly from the FESA
	 *                       sub/super
	 * @return The final data message to be sent on the network
	 */
	FesaDataMessage createDataMsg(String connectorName, DataMap dataMap) {
		// Each field value is serialized to JSON on its own and stored as a string. sendText then
		// serializes the whole message again, so a value 3 arrives as the string "3".
		Gson gson = new Gson();
		List<FesaDataValue> values = new ArrayList<FesaDataValue>();
		for (Map.Entry<String, Object> field : dataMap.entrySet())
			values.add(new FesaDataValue(field.getKey(), gson.toJson(field.getValue())));
		return new FesaDataMessage(connectorName, values);
	}

	/*-----------------------------------------------*/

	/**
	 * Start recurrent data push from this Scheduler, this operations pushes all
	 * fields available for all the subscribed connectors
	 */
	public void startDataControl() {
		// check for updates on the field list
		executor.scheduleAtFixedRate(() -> sendRecentData(), 0, clockDivider, TimeUnit.MILLISECONDS);
	}

	/**
	 * Start recurrent data push from this Scheduler, this operations pushes all
	 * fields available for all the subscribed connectors
	 */
	public void startDataControl(int freq) {
		// freq is a period in ms and must be greater than 0, or scheduleAtFixedRate throws. Once
		// clean() has run, the executor rejects new tasks.
		this.clockDivider = freq;
		// check for updates on the field list
		executor.scheduleAtFixedRate(() -> sendRecentData(), 0, clockDivider, TimeUnit.MILLISECONDS);
	}

	/**
	 * Checks and sends data if present updates are found on one or more fields
	 */
	public void sendRecentData() {

		// Bundle of updated connectors, created on the first update
		DataMapBundle updatesBundle = null;

		// Local variables to check for updates
		FesaConnector currentConnector;
		String currentDeviceName;
		Set<String> currentFieldList = null;

		// Date to load changed data
		Date lastChangeDate;
		// The latest change among the subscribed fields. It becomes the new baseline only once
		// data was fetched, so a failed fetch is retried on the next tick.
		Date lastCheckDate;

		// Fill the bundle with new updates
		for (String connectorName : this.getConnectors()) {

			// obtain connector
			currentConnector = FesaConnectorControler.getConnector(connectorName);

			// obtain connector name (for graph key)
			currentDeviceName = currentConnector.getDeviceName();

			// obtain connector fields (none when the connector was removed meanwhile)
			currentFieldList = this._fields.getOrDefault(currentDeviceName, Collections.emptySet());

			// get OLD time stamp (of prev update)
			lastChangeDate = this._updatesList.get(currentDeviceName);

			// First check: the baseline is the connector's overall last change minus one period.
			// Example: an overall change at 10,000 ms with a 1000 ms divider gives 9,000. Fields
			// last changed at 9,500 are sent at once; fields last changed at 8,000 wait for a new
			// change.
			if (lastChangeDate == null) {
				// if this is the first time we are checking
				// set as date, one clock period before the last change of the connector
				lastChangeDate = new Date(
						currentConnector.getGraph().getOverallLastChangeTimestamp().getTime() - clockDivider);
			}

			// get the last change time of the fields
			lastCheckDate = currentConnector.getGraph().getOverallLastChangeTimestamp(currentFieldList);

			// check if updated (a connector with no field has nothing to send)
			if (!currentFieldList.isEmpty() && (lastCheckDate.getTime() > lastChangeDate.getTime())) {

				// After verifying there's a new update, insert the connector into the bundle
				// if update bundle not yet created
				if (updatesBundle == null) {
					// Created lazily, so a tick with no changes sends nothing.
					updatesBundle = new DataMapBundle();
				}

				// proceed to insert the connector only if it already hasn't done it
				if (!updatesBundle.containsKey(currentDeviceName)) {

					// Keys are unique while iterating, so this guard only matters when two keys
					// resolve to the same device name.
					DataMap dataMap = currentConnector.getGraph().getDataMap(currentFieldList);

					// check if dataMap is null (will happen if there is an issue obtaining data
					// from the connectors)
					if (dataMap != null) {
						// update the last change date, only if data received
						this._updatesList.put(currentDeviceName, lastCheckDate);
						// The timestamp and the bundle entry are written together. A null dataMap
						// changes neither.
						updatesBundle.put(currentDeviceName, dataMap);
					}
				}
			}
		}

		// If something changed, timestamps were updated
		if (updatesBundle != null) {

			// Create datamap message,this second level of packaging is useful for web
			// consumers that do not POJOs
			FesaDataMapMessage _fesaDataMapMessage = new FesaDataMapMessage();
			// All changed connectors go out together in one message per tick.
			_fesaDataMapMessage.setValue(updatesBundle);

			// Create json message to send to client
			sendText(_fesaDataMapMessage);
		}
	}

	/**
	 * Cleanup method
	 */

	@Override
	protected void finalize() {

		// Stops the executor and clears subscriptions before closing the session.
		this.clean();

		if (this._session.isOpen()) {
			try {
				this._session.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * shutdownNow stops further ticks and interrupts a running one. The maps are cleared after
	 * that, so the scheduler cannot be restarted.
	 */
	public void clean() {
		// stop executor
		this.executor.shutdownNow();

		// clear fields list
		this._fields.clear();

		// clear updatesList
		this._updatesList.clear();

	}
}
