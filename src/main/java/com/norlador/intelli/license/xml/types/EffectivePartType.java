/*
 * Models a closed set of two values, Client and Server, as shared singleton objects that pair an
 * int code with a display name. A table keyed by name, built when the class loads, lets valueOf
 * turn text back into one of these objects. Deserialization also goes through valueOf, so ==
 * comparisons still hold for copies that were read back.
 */
package com.norlador.intelli.license.xml.types;

public class EffectivePartType implements java.io.Serializable {
	public static final int CLIENT_TYPE      = 0;

    public static final EffectivePartType CLIENT =
		new EffectivePartType(CLIENT_TYPE,       "Client");
	
	public static final int SERVER_TYPE      = 1;

    public static final EffectivePartType SERVER =
		new EffectivePartType(SERVER_TYPE,       "Server");

    private final int type;

    private String name = null;

    private EffectivePartType(final int type, final String name) {
		this.type = type;
		this.name = name;
	}

    /**
     * This must stay after both constants because static initializers run in textual order; placed
     * above them, initValues would put null values, and Hashtable throws NullPointerException for
     * those.
     */
    private static java.util.Hashtable valuesByName = initValues();

    public static java.util.Enumeration enumerate()
    {
        // Hashtable element order is unspecified, so callers must not assume Client comes first.
        return valuesByName.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this EffectivePartType
     */
    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable initValues() {
        java.util.Hashtable results = new java.util.Hashtable();
        results.put("Client", CLIENT);
		results.put("Server", SERVER);
        return results;
    }

    /**
     * Deserialization maps this instance back to the shared constant with the same name.
     */
    private Object readResolve() {
        return EffectivePartType.valueOf(this.name);
    }

    public String toString() {
        return this.name;
    }

    public static EffectivePartType valueOf(final String string) {
        Object obj = null;
        if (string != null) {
            obj = valuesByName.get(string);
        }
        // The lookup is exact and case-sensitive: "Server" matches but "server" throws. A null
        // argument also throws, with a message beginning "null is not".
        if (obj == null) {
            String err = string + " is not a valid EffectivePartType";
            throw new IllegalArgumentException(err);
        }
        return (EffectivePartType) obj;
    }
}
