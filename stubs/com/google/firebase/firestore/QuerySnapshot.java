/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> out = new ArrayList<>();
        for (DocumentSnapshot d : documents) out.add(d.toObject(clazz));
        return out;
    }

    @Override
    public boolean equals(Object o) {
        // Equality looks at the documents alone; Firestore's QuerySnapshot also compares the query
        // and the snapshot metadata.
        return o instanceof QuerySnapshot && documents.equals(((QuerySnapshot) o).documents);
    }

    @Override
    public int hashCode() {
        return documents.hashCode();
    }
}
