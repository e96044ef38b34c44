/*
 * Holds one module's name and whether any of its URLs carried a component;
 * AnalysisUrl.getListModules returns these.
 */
package viettel.passport.util;

public class Module {

	private String name;
	/**
	 * Boxed Boolean, so it stays null until set.
	 */
	private Boolean haveComponent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getHaveComponent() {
		return haveComponent;
	}

	public void setHaveComponent(Boolean haveComponent) {
		this.haveComponent = haveComponent;
	}
}
