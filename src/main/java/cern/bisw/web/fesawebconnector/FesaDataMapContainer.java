package cern.bisw.web.fesawebconnector;

import cern.bisw.web.fesawebconnector.pojo.FesaDataMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cern.bisw.fxexpert.DataMap;

/**
 * Class used to store the DataMap value delivered by the FesaConnector class
 *
 */
public final class FesaDataMapContainer {
	
	private static Map<String, FesaDataMap> _connectorsDataMap;
	
	static {
		_connectorsDataMap = new ConcurrentHashMap<>();
	}
	
	private FesaDataMapContainer() {}
	
	/**
	 * Store the new data received by the FesaConnector
	 * @param connectorName : the id of the connector
	 * @param dataMap : the data received by the connector 
	 */
	public static void setData(String connectorName, DataMap dataMap) {
		_connectorsDataMap.put(connectorName, new FesaDataMap(dataMap));
	}
	
	/**
	 * Get the stored data of that connector name
	 * @param connectorName : the name of the requested connector name
	 * @return : the stored data found (null if no data was found)
	 */
	public static FesaDataMap getData(String connectorName) {
		
		if (_connectorsDataMap.containsKey(connectorName)) {
			return _connectorsDataMap.get(connectorName);
		}
		else {
			System.out.println("FesaDataMapContainer> Data doesn't exist");
			return null;
		}
	}
	
	/**
	 * Delete the stored data of that connector name
	 * @param connectorName : the name of the requested connector name
	 * @return : a bool if the removal was successful or not
	 */
	public static boolean removeData(String connectorName) {
		
		if (_connectorsDataMap.remove(connectorName) != null) {
			return true;
		}
		return false;
	}
}
