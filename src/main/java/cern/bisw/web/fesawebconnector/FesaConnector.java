package cern.bisw.web.fesawebconnector;

import java.util.Date;
import java.util.Map;

import unnamed.CommunicationException;
import unnamed.DataMap;
import unnamed.JapcCommunicationNoINCA;
import unnamed.Logger;
import unnamed.SubscriptionInfo;
import unnamed.UpdateInfo;

/**
 * Class connector with a property. 
 */
public class FesaConnector {
  /**
   * Logger reference
   */
  private static  Logger                  log;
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
  
  
  
  
  public FesaConnector(FesaConnectorInfo dataInfo)   throws CommunicationException{
    throw new Error("Unresolved compilation problems: \n\tThe import org.slf4j cannot be resolved\n\tThe import org.slf4j cannot be resolved\n\tThe import cern.accsoft cannot be resolved\n\tThe import cern.accsoft cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.rba cannot be resolved\n\tThe import cern.rba cannot be resolved\n\tFxExpertModel cannot be resolved to a type\n\tISubscriber cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLoggerFactory cannot be resolved\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tcern.bisw.fxexpert cannot be resolved to a type\n\tJapcCommunicationCreatorNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
    }
  
  /**
   * Construction of the ConnectorInfo
   * 
   * @param newDevice device name
   * @param newProperty property name
   * @throws CommunicationException
   */
  public FesaConnector(String newDevice, String newProperty)   throws CommunicationException{
    throw new Error("Unresolved compilation problems: \n\tThe import org.slf4j cannot be resolved\n\tThe import org.slf4j cannot be resolved\n\tThe import cern.accsoft cannot be resolved\n\tThe import cern.accsoft cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.rba cannot be resolved\n\tThe import cern.rba cannot be resolved\n\tFxExpertModel cannot be resolved to a type\n\tISubscriber cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLoggerFactory cannot be resolved\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tcern.bisw.fxexpert cannot be resolved to a type\n\tJapcCommunicationCreatorNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }
  
  public FesaConnector(String newDevice, String newProperty, String selector) throws CommunicationException{
    throw new Error("Unresolved compilation problems: \n\tThe import org.slf4j cannot be resolved\n\tThe import org.slf4j cannot be resolved\n\tThe import cern.accsoft cannot be resolved\n\tThe import cern.accsoft cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.bisw.fxexpert cannot be resolved\n\tThe import cern.rba cannot be resolved\n\tThe import cern.rba cannot be resolved\n\tFxExpertModel cannot be resolved to a type\n\tISubscriber cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLoggerFactory cannot be resolved\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tcern.bisw.fxexpert cannot be resolved to a type\n\tJapcCommunicationCreatorNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tUpdateInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }
  
  /**
   * Subscribe to the FESA property
   * 
   * @throws CommunicationException
   */
  private void subscribe() throws CommunicationException {
    throw new Error("Unresolved compilation problems: \n\tCommunicationException cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tcern.bisw.fxexpert cannot be resolved to a type\n\tJapcCommunicationCreatorNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tJapcCommunicationNoINCA cannot be resolved to a type\n");
  }
  
  /**
   * return if a property exist into a device DB
   * 
   * @return True if the property exist false if not
   */
  public boolean existProperty(){
    throw new Error("Unresolved compilation problems: \n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n");
  }

  /**
   * unSubscribe the FESA Subscription
   */
  public void unSubscribe() {
    throw new Error("Unresolved compilation problems: \n\tJapcCommunicationNoINCA cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n");
  }
  
  public void receiveUpdate(UpdateInfo updateInfo, DataMap dataMap) {
    throw new Error("Unresolved compilation problems: \n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n");
  }

  public FesaConnectorInfo getInfo(){
    throw new Error("Unresolved compilation problem: \n");
  }
  
  /**
   * Returns fields with name and values
   * 
   * @return Map with name and value of each field
   */
  public Map<String, String> getFields() {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  /**
   * return the name of fields
   * 
   * @return name of fields
   */
  public String[] getFieldsName(){
    throw new Error("Unresolved compilation problem: \n");
  }
  
  public Map<String,int[]> getArrayFieldsDimensions(){    
    throw new Error("Unresolved compilation problem: \n");
  }
  
  public void resetNoSessions() throws CommunicationException{
    throw new Error("Unresolved compilation problems: \n\tCommunicationException cannot be resolved to a type\n\tSubscriptionInfo cannot be resolved to a type\n\tThe method subscribe() from the type FesaConnector refers to the missing type CommunicationException\n");
  }
  
  public void setNoSessions(Date _noSessions) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public Date getNoSessions() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Check if all the field informed in the parameters exist will return false as soon as found some of them that doesn't exist
   * @param field the fields to find
   * @return return true if all the fields informed exist or false if some of them doesn't
   */
  public boolean fieldsExist(String[] field){
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Check if the field informed in the parameter exist
   * @param field the field to find
   * @return true if the field exists or false if it doesn't exist
   */
  public boolean fieldExist(String field){
    throw new Error("Unresolved compilation problem: \n");
  }
    
  /**
   * Wait until the SubscriptionInfo object is created;
   */
  public void waitToFieldsDefined() throws InterruptedException{
    throw new Error("Unresolved compilation problem: \n");
  }
  
  
  public void receiveInterruptingUpdate(UpdateInfo updateInfo, DataMap dataMap) {
    throw new Error("Unresolved compilation problems: \n\tUpdateInfo cannot be resolved to a type\n\tDataMap cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }

  public void handleException(UpdateInfo updateInfo, CommunicationException exception) {  
    throw new Error("Unresolved compilation problems: \n\tUpdateInfo cannot be resolved to a type\n\tCommunicationException cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }

  public void done(UpdateInfo updateInfo) {
    throw new Error("Unresolved compilation problems: \n\tUpdateInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }

  public void disconnected(SubscriptionInfo subInfo) {
    throw new Error("Unresolved compilation problems: \n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }

  public void reconnected(SubscriptionInfo subInfo) {
    throw new Error("Unresolved compilation problems: \n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }

  public void cancelled(SubscriptionInfo subInfo) {
    throw new Error("Unresolved compilation problems: \n\tSubscriptionInfo cannot be resolved to a type\n\tLogger cannot be resolved to a type\n");
  }

}
