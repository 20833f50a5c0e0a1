// Stand-in for Firestore's UserData: the kind of write being parsed (Source), the field mask and
// the server-timestamp field transforms collected while parsing it (ParseAccumulator), and the
// field path being parsed (ParseContext).
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UserData {

    public enum Source {
        Update
    }

    public static final class ParseAccumulator {
        public final Set<FieldPath> fieldMask = new LinkedHashSet<>();
        public final List<FieldPath> fieldTransforms = new ArrayList<>();

        public ParseAccumulator(Source dataSource) {
        }

        // The root context, at the empty field path.
        public ParseContext rootContext() {
            return new ParseContext(this, new FieldPath(Collections.emptyList()), false);
        }
    }

    public static final class ParseContext {
        public final ParseAccumulator accumulator;
        public final FieldPath path;

        public ParseContext(ParseAccumulator accumulator, FieldPath path, boolean arrayElement) {
            this.accumulator = accumulator;
            // arrayElement is dropped, so no array check follows, while Firestore rejects
            // serverTimestamp inside arrays.
            this.path = path;
        }

        public void addToFieldMask(FieldPath fieldPath) {
            accumulator.fieldMask.add(fieldPath);
        }

        public void validatePathSegment(String segment) {
            if (segment.startsWith("__") && segment.endsWith("__")) {
                throw new IllegalArgumentException("Document fields cannot begin and end with \"__\" (found in field " + path + ")");
            }
        }
    }
}
