/*
 * Defines the two licence kinds, "evaluation" and "formal", as fixed shared instances carrying int
 * codes 0 and 1 and their text names. The text form maps back to an instance through a name table
 * used by valueOf. Deserialization passes through the same lookup, so only the two constants exist
 * at runtime and they can be compared with ==.
 */
package com.norlador.intelli.license.xml.types;

public class LicenseTypeType implements java.io.Serializable {
	public static final int EVALUATION_TYPE      = 0;

    public static final LicenseTypeType EVALUATION =
		new LicenseTypeType(EVALUATION_TYPE,       "evaluation");
	
	public static final int FORMAL_TYPE      = 1;

    public static final LicenseTypeType FORMAL =
		new LicenseTypeType(FORMAL_TYPE,       "formal");

    private final int type;

    private String name = null;

    private LicenseTypeType(final int type, final String name) {
		this.type = type;
		this.name = name;
	}

    /**
     * This depends on static initializer order: EVALUATION and FORMAL are created above, so
     * initValues stores real objects rather than nulls, which Hashtable would reject.
     */
    private static java.util.Hashtable valuesByName = initValues();

    public static java.util.Enumeration enumerate()
    {
        return valuesByName.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this LicenseTypeType
     */
    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable initValues() {
        java.util.Hashtable results = new java.util.Hashtable();
        results.put("evaluation", EVALUATION);
		results.put("formal", FORMAL);
        return results;
    }

    /**
     * Deserialization returns the shared constant whose name matches this instance.
     */
    private Object readResolve() {
        // An unknown stored name makes valueOf throw IllegalArgumentException, which ends the
        // deserialization.
        return LicenseTypeType.valueOf(this.name);
    }

    public String toString() {
        return this.name;
    }

    public static LicenseTypeType valueOf(final String string) {
        Object obj = null;
        if (string != null) {
            // Matching is case-sensitive, so "Formal" is rejected; a null argument skips the
            // lookup and falls through to the exception.
            obj = valuesByName.get(string);
        }
        if (obj == null) {
            String err = string + " is not a valid LicenseTypeType";
            throw new IllegalArgumentException(err);
        }
        return (LicenseTypeType) obj;
    }
}
