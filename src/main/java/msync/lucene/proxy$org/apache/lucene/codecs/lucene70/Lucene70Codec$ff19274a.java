/*
 * Lets a Lucene70Codec have its per-field postings and doc-values formats, toString, equals,
 * hashCode and clone replaced at runtime by Clojure functions held in a map keyed by method name.
 * Each mapped function gets this first, then the method's own arguments. Until
 * __initClojureFnMappings sets the map, lookups find nothing and the superclass behaviour is used.
 */
package msync.lucene.proxy$org.apache.lucene.codecs.lucene70;

// Each overridden method calls the function mapped to its name, or the superclass method when none is mapped.
public class Lucene70Codec$ff19274a extends org.apache.lucene.codecs.lucene70.Lucene70Codec
  implements clojure.lang.IProxy {

    /**
     * Volatile, so a map swapped in by one thread is seen by calls on other threads without
     * locking.
     */
    private volatile clojure.lang.IPersistentMap __clojureFnMap;

    public Lucene70Codec$ff19274a() {
        super();
    }

    public Lucene70Codec$ff19274a(org.apache.lucene.codecs.lucene50.Lucene50StoredFieldsFormat.Mode mode) {
        super(mode);
    }

    public void __initClojureFnMappings(clojure.lang.IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(clojure.lang.IPersistentMap m) {
        // Consing a map merges its entries, so a key already present is replaced, e.g. a new
        // "toString" function overrides the old one. This fails if init was never called.
        __clojureFnMap = (clojure.lang.IPersistentMap)__clojureFnMap.cons(m);
    }

    public clojure.lang.IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public org.apache.lucene.codecs.PostingsFormat getPostingsFormatForField(String field) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getPostingsFormatForField");
        // A mapped function returning anything but a PostingsFormat makes this cast throw
        // ClassCastException.
        return (fn != null ? (org.apache.lucene.codecs.PostingsFormat)((clojure.lang.IFn)fn).invoke(this,field) : super.getPostingsFormatForField(field));
    }

    public org.apache.lucene.codecs.DocValuesFormat getDocValuesFormatForField(String field) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getDocValuesFormatForField");
        return (fn != null ? (org.apache.lucene.codecs.DocValuesFormat)((clojure.lang.IFn)fn).invoke(this,field) : super.getDocValuesFormatForField(field));
    }

    public String toString() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "toString");
        return (fn != null ? (String)((clojure.lang.IFn)fn).invoke(this) : super.toString());
    }

    public boolean equals(Object obj) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "equals");
        return (fn != null ? ((Boolean)((clojure.lang.IFn)fn).invoke(this,obj)).booleanValue() : super.equals(obj));
    }

    public int hashCode() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "hashCode");
        // The mapped function may return any Number; intValue truncates it, so a Long beyond int
        // range wraps.
        return (fn != null ? ((Number)((clojure.lang.IFn)fn).invoke(this)).intValue() : super.hashCode());
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "clone");
        return (fn != null ? ((clojure.lang.IFn)fn).invoke(this) : super.clone());
    }

}
