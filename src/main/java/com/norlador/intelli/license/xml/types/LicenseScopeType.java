/*
 * Represents the licence scopes "project" and "unlimited" as two shared instances, each holding an
 * int code and the lower-case name used as text. valueOf resolves a name through a Hashtable
 * filled when the class loads. readResolve reuses valueOf, so a deserialized value is swapped for
 * the matching constant and identity checks keep working.
 */
package com.norlador.intelli.license.xml.types;

public class LicenseScopeType implements java.io.Serializable {
	public static final int PROJECT_TYPE      = 0;

    public static final LicenseScopeType PROJECT =
		new LicenseScopeType(PROJECT_TYPE,       "project");
	
	public static final int UNLIMITED_TYPE      = 1;

    public static final LicenseScopeType UNLIMITED =
		new LicenseScopeType(UNLIMITED_TYPE,       "unlimited");

    private final int type;

    private String name = null;

    private LicenseScopeType(final int type, final String name) {
		this.type = type;
		this.name = name;
	}

    /**
     * Static fields initialize top to bottom, so PROJECT and UNLIMITED already exist when
     * initValues runs; placed earlier, the map would get nulls and Hashtable.put would throw.
     */
    private static java.util.Hashtable valuesByName = initValues();

    public static java.util.Enumeration enumerate()
    {
        return valuesByName.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this LicenseScopeType
     */
    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable initValues() {
        java.util.Hashtable results = new java.util.Hashtable();
        results.put("project", PROJECT);
		results.put("unlimited", UNLIMITED);
        return results;
    }

    /**
     * Deserialization looks up the shared constant carrying this instance's name.
     */
    private Object readResolve() {
        // If the stored name matches no key, valueOf throws IllegalArgumentException, and reading
        // the object fails.
        return LicenseScopeType.valueOf(this.name);
    }

    public String toString() {
        return this.name;
    }

    /**
     * Only the exact strings "project" and "unlimited" succeed; "Project", null or any other text
     * throws IllegalArgumentException.
     */
    public static LicenseScopeType valueOf(final String string) {
        Object obj = null;
        if (string != null) {
            obj = valuesByName.get(string);
        }
        if (obj == null) {
            String err = string + " is not a valid LicenseScopeType";
            throw new IllegalArgumentException(err);
        }
        return (LicenseScopeType) obj;
    }
}
