(ns msync.lucene
  (:import (org.apache.lucene.analysis.standard StandardAnalyzer)
           (org.apache.lucene.codecs.lucene70 Lucene70Codec)
           (org.apache.lucene.document Document)
           (org.apache.lucene.index DirectoryReader IndexWriter IndexWriterConfig Term)
           (org.apache.lucene.search.suggest.document Completion50PostingsFormat PrefixCompletionQuery SuggestField SuggestIndexSearcher)
           (org.apache.lucene.store RAMDirectory)))

(def codec
  (proxy [Lucene70Codec] []
    (getPostingsFormatForField [field]
      (if (= field "suggest")
        (Completion50PostingsFormat.)
        (proxy-super getPostingsFormatForField field)))))

(let [dir (RAMDirectory.) analyzer (StandardAnalyzer.)]
  (with-open [w (IndexWriter. dir (.setCodec (IndexWriterConfig. analyzer) codec))]
    (doseq [[title weight] {"lucene in action" 3 "lucid dreams" 2 "clojure programming" 1}]
      (.addDocument w (doto (Document.) (.add (SuggestField. "suggest" title weight))))))
  (with-open [r (DirectoryReader/open dir)]
    (doseq [d (.scoreLookupDocs (.suggest (SuggestIndexSearcher. r) (PrefixCompletionQuery. analyzer (Term. "suggest" "luc")) 10 true))]
      (println (str (.key d))))))
