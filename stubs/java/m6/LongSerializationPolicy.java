// Stand-in for Gson's LongSerializationPolicy: mapped by name onto the served one.
package m6;

public enum LongSerializationPolicy {
    /**
     * The only constant here; Gson also has STRING, which writes longs as strings.
     */
    DEFAULT
}
