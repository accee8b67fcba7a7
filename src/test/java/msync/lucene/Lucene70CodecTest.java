/*
 * Tests a Clojure proxy subclass of Lucene70Codec by evaluating Clojure source strings from Java
 * and checking the values they return. Each snippet runs through eval, which first declares the
 * msync.lucene namespace with the Lucene imports the snippets use.
 */
package msync.lucene;

import static org.junit.Assert.*;

import clojure.java.api.Clojure;
import java.util.Arrays;
import msync.lucene.proxy$org.apache.lucene.codecs.lucene70.Lucene70Codec$ff19274a;
import org.junit.Test;

public class Lucene70CodecTest {

    /**
     * load-string returns the value of its last form, so the snippet's result becomes the return
     * value after the ns form has set up the imports.
     */
    static Object eval(String s) {
        return Clojure.var("clojure.core", "load-string").invoke("(ns msync.lucene (:import (org.apache.lucene.codecs.lucene70 Lucene70Codec)"
            + " (org.apache.lucene.document Field$Store NumericDocValuesField TextField)"
            + " (org.apache.lucene.index DirectoryReader IndexWriter IndexWriterConfig NumericDocValues) (org.apache.lucene.store RAMDirectory)))" + s);
    }

    @Test
    public void postingsFormatPerField() {
        // Loading example.clj must print these two lines and define the var codec, whose class has
        // to be the generated proxy class.
        assertEquals("lucene in action\nlucid dreams\n", eval("(with-out-str (load-file \"example.clj\"))"));
        assertSame(Lucene70Codec$ff19274a.class, eval("(class codec)"));
    }

    @Test
    public void docValuesFormatAndStoredFieldsMode() {
        // Expected, in order: the field name passed to the overridden method, first doc id 0, the
        // doc value 42, stored text "v", and the segment attribute recording the constructor's
        // mode.
        assertEquals(Arrays.asList("n", 0, 42L, "v", "BEST_COMPRESSION"), eval("(def seen (atom nil))"
            + "(let [c (proxy [Lucene70Codec] [org.apache.lucene.codecs.lucene50.Lucene50StoredFieldsFormat$Mode/BEST_COMPRESSION]"
            + "  (getDocValuesFormatForField [f] (reset! seen f) (proxy-super getDocValuesFormatForField f))) d (RAMDirectory.)]"
            + "  (with-open [w (IndexWriter. d (.setCodec (IndexWriterConfig.) c))] (.addDocument w [(NumericDocValuesField. \"n\" 42) (TextField. \"s\" \"v\" Field$Store/YES)]))"
            + "  (let [r (.reader (first (.leaves (DirectoryReader/open d)))) ^NumericDocValues n (.getNumericDocValues r \"n\")]"
            + "    [@seen (.nextDoc n) (.longValue n) (.get (.document r 0) \"s\") (.getAttribute (.info (.getSegmentInfo r)) \"Lucene50StoredFieldsFormat.mode\")]))"));
    }

    @Test
    public void mappingsAndObjectMethods() throws Exception {
        Lucene70Codec$ff19274a codec = (Lucene70Codec$ff19274a) eval("(proxy [Lucene70Codec] [])");
        assertEquals("Lucene70", codec.toString());
        // Without a mapping, clone is expected to throw.
        try { codec.clone(); fail(); } catch (CloneNotSupportedException e) { }
        // update-proxy swaps this instance's method map, and each fn receives the proxy as its
        // first argument, so identity makes clone return the same object.
        Clojure.var("clojure.core", "update-proxy").invoke(codec, eval("{\"toString\" (fn [_] \"mapped\") \"hashCode\" (fn [_] 7) \"clone\" identity}"));
        assertEquals("mapped", codec.toString());
        assertEquals(7, codec.hashCode());
        assertSame(codec, codec.clone());
    }
}
