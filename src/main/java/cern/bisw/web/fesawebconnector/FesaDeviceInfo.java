package cern.bisw.web.fesawebconnector;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import cern.devicedb.ControlDevice;
import cern.devicedb.ControlDeviceService;
import cern.devicedb.DataItem;
import cern.devicedb.DevicePropertyService;
import cern.devicedb.Property;
import cern.devicedb.ServiceLocator;

/**
 * The FesaDeviceInfo class is a simple class that gathers necessary information on the devices connected to the server.
 * <ul>
 * Methods include:
 * <li>Public</li>
 * <ul>
 * <li>Vector<String> getDevices(String order)</li>
 * <li>Vector<String> getDevices(String order, boolean withProperties)</li>
 * <li>Vector<String> getDevices(String order, String deviceClass)</li>
 * <li>Vector<String> getDevices(String order, String deviceClass, boolean withProperties)</li>
 * </ul>
 * </ul>
 * 
 */
public class FesaDeviceInfo {

    private static ControlDeviceService controlDeviceService = (ControlDeviceService) ServiceLocator.getService(ControlDeviceService.class);

    /**
     * Default constructor
     */
    public FesaDeviceInfo() {
		controlDeviceService = (ControlDeviceService) ServiceLocator.getService(ControlDeviceService.class);
    }
    
    public synchronized static Vector<String> getDevices(String order){
    	return getDevices(order, null, false);
    }
    
    public synchronized static Vector<String> getDevices(String order, boolean withProperties){
    	return getDevices(order, null, withProperties);
    }
    
    public synchronized static Vector<String> getDevices(String order, String deviceClass){
    	return getDevices(order, deviceClass, false);
    }
    /**
     * @return list of FESA device names
     */
    public synchronized static Vector<String> getDevices(String order, String deviceClass, boolean withProperties){

    	List<ControlDevice> queryResults;
		queryResults = controlDeviceService.findDevicesByNameLike(deviceClass, "Fesa", null, order, null);
    	
		Vector<String> devices = new Vector<String>();
		
		// TODO add device model to check the existence of the properties querying the cdb
		for(Iterator<ControlDevice> iterator = queryResults.iterator(); iterator.hasNext();){
			String deviceName = iterator.next().getName();
			if(withProperties && getDeviceProperties(deviceName).length == 0)
				continue;
			devices.add(deviceName);
		}
		
	    return devices;
    }

    /**
     * @return list of the device properties
     */
    public synchronized static String[] getDeviceProperties(String queryDeviceName){
    	
    	controlDeviceService = (ControlDeviceService) ServiceLocator.getService(ControlDeviceService.class);
    	ControlDevice queryResults = null;
    	
		// get the results
    	queryResults = controlDeviceService.findSingleDeviceByNameEQ(queryDeviceName);
    	
    	return queryResults.getProperties();
    }
    
    /** 
     * @return list of FESA property fields
     */
    public synchronized static Vector<String> getPropertyFields(String deviceName, String propertyName){
    	
    	Vector<String> fields = new Vector<String>();
    	
    		ControlDeviceService ds = (ControlDeviceService) ServiceLocator.getService(ControlDeviceService.class);
    		ControlDevice device = ds.findSingleDeviceByNameEQ(deviceName);
    		Property property = device.findProperty(propertyName);
    		DevicePropertyService iService = (DevicePropertyService) ServiceLocator.getService(DevicePropertyService.class); 
    		List<DataItem> dataItems = iService.getDataItems(property.getId());
    		
    		for(DataItem item: dataItems){
    			fields.add(iService.getComposedName(item));
    			
    			if(item.getParentDataItem() != null){
    				fields.add(item.getParentDataItem().getName());
        			System.out.println("fatherdari " + item.getParentDataItem().getName());
        			System.out.println("faterdata " +item.getParentDataItem().getOrder());
        			System.out.println("faterdata " + iService.getComposedName(item.getParentDataItem()));
    			}
    			else {
    				fields.add(null);
    			}
    		}	
	    
    	return fields;
    }
    
    /**
     * @return a boolean that represents if the device has cycles or not
     */
    public synchronized static Boolean hasCycles(String queryDeviceName){
    	
    	ControlDeviceService cs = (ControlDeviceService) ServiceLocator.getService(ControlDeviceService.class);
    	ControlDevice device = cs.findSingleDeviceByNameEQ(queryDeviceName);
    	
    	return device.getSupportedCycleNames().size() != 0;
    }
}
