// Stand-in for Gson's FieldNamingPolicy: mapped by name onto the served one.
package m6;

public enum FieldNamingPolicy {
    /**
     * The only constant here; Gson's own enum has several more naming policies.
     */
    IDENTITY
}
