package cern.bisw.web.fesawebconnector;

import java.util.HashMap;

import cern.bisw.fxexpert.DataMap;

/**
 * The data of several connectors: connector name -> its DataMap
 */
public class DataMapBundle extends HashMap<String, DataMap> {

	private static final long serialVersionUID = 1L;
}
