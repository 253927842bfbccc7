package cern.bisw.web.fesawebconnector.pojo;

/**
 * Base of the data of a named field
 */
public class FesaData {

	protected String name;

	public FesaData(String name) {
		this.name = name;
	}
}
