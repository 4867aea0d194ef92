package lanrafen;

/**
 * Builds identifiers of the form prefix:time[+n][-hash[-count]]. For example, prefix "P", time 255
 * ms, the third call in that millisecond, hash 26 and count 3 give "P:ff+2-1a-3".
 */
public class GUIDGen {
    String guid;
    String m_Prefix;  // String to pre-pend to guid
    int m_Count;  // Counter value to append to guid
    boolean m_UseCount;  // Flag to tell if we are to append counter

    // Object hash value of this object (so objects generated at
    // same time are guaranteed to have different GUIDs
    Object hashingObj;

    private static int m_LastInc = 0;
    private static long m_LastTime = 0;

    /**
     * Class Constructor
     *
     * @param thePrefix   The prefix to be used
     * @param hashingObj A reference to the object being identified.  Gives some guarentee
     *                   of uniqueness
     * @@pre guid
     */
    public GUIDGen(String thePrefix, Object hashingObj) {
        this.guid = null;
        this.m_Prefix = null;
        this.m_Count = 0;
        this.m_UseCount = false;
        this.hashingObj = null;

        m_Prefix = thePrefix;
        this.hashingObj = hashingObj;
    } // Constructor(String, Object)

    /**
     * Class Constructor used when a count is to be appended to the guid
     *
     * @param thePrefix   The prefix to be used
     * @param hashingObj A reference to the object being identified.  Gives some guarentee
     *                   of uniqueness
     * @param theCounter The counter to be appended
     * @@pre guid
     */
    public GUIDGen(String thePrefix, Object hashingObj, int theCounter) {
        this(thePrefix, hashingObj);
        m_UseCount = true;
        m_Count = theCounter;
    } // Constructor (String, Object, int)

    /**
     * @@post guid
     */
    public String toString() {
        // The value is built once and cached. Calling generate() directly replaces it with a new
        // one.
        if (null == guid) {
            generate();
        }

        return guid;
    } // toString

    /**
     * Method actually creates the GUID
     */
    public void generate() {
        // The prefix must not be null. An empty prefix omits the colon.
        guid = new String(m_Prefix);

        if (0 != guid.length()) {
            guid = new StringBuffer().append(guid).append(":").toString();
        }

        guid = new StringBuffer().append(guid).append(getUniqueTimeString()).toString();

        if (null != hashingObj) {
            guid = new StringBuffer().append(guid).append("-").toString();
            guid = new StringBuffer().append(guid).append(Integer.toHexString(hashingObj.hashCode())).toString();

            // The count is appended only when hashingObj is non-null.
            if (m_UseCount) {
                guid = new StringBuffer().append(guid).append("-").toString();
                guid = new StringBuffer().append(guid).append(Integer.toHexString(m_Count)).toString();
            }
        }
    } // generate

    public static String getUniqueTimeString() {
        int inc = 0;
        long time = 0;
        // This locks on the GUIDGen class object, the same monitor a static synchronized method
        // uses, so all instances share one counter.
        synchronized (guidClass != null ? guidClass : (guidClass = loadClass("lanrafen.GUIDGen"))) {

            time = System.currentTimeMillis();

            // Calls within the same millisecond get 1, 2 and so on. A new millisecond resets the
            // counter to 0, which adds no suffix.
            if (time != m_LastTime) {
                m_LastInc = 0;
            } else {
                m_LastInc++;
            }

            m_LastTime = time;
            inc = m_LastInc;
        }

        String result = Long.toHexString(time);
        if (0 != inc) {
            // The time is in hex, but this suffix is decimal.
            result = new StringBuffer().append(result).append("+").append(inc).toString();
        }

        return result;
    } // getUniqueTimeString

	static Class guidClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Class not found though it was classforname'd in
            // generated code. Should never happen.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
} // GUIDGen
