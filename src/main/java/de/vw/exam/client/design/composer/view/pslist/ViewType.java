package de.vw.exam.client.design.composer.view.pslist;

/**
 * This enum represents a widget state.
 * The Key is stored in the MCommand object defining the 
 * two different commands of the system.
 * 
 */
public enum ViewType {
	/** Option one. */
	PS_TREE_VIEW("hierarchy"),
	/** Option two. */
	PS_LIST_VIEW("flat");

	/** The key of the enum value. */
	private String key;

	/**
	 * Set key value.
	 * @param key New value of property key.
	 */
	ViewType(final String key) {
		// Keys must equal the radio state values used by the toggle command, because getByKey
		// matches them exactly.
		this.key = key;
	}
	
	/**
	 * Get ViewType by key.
	 * 
	 * @param key the key
	 * @return the by key
	 */
	public static ViewType getByKey(final String key) {
		/* Get array of type */
		ViewType[] valuesArray = {PS_TREE_VIEW, PS_LIST_VIEW};

		/* Walk and search */
		for (ViewType result : valuesArray) {
			// Matching is case-sensitive; a null or unknown key returns null.
			if (result.getKey().equals(key)) {
				return result;
			}
		}
		return null;
	}

	
	/**
	 * Get value of property key.
	 * @return value of property key
	 */
	public String getKey() {
		return key;
	}
}
