// Stand-in for Firestore's UserDataReader: turns an app value into a stored value; the
// server-timestamp sentinel becomes a field transform of the context's path and no value.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.UserData;
import com.google.firestore.v1.Value;

public final class UserDataReader {
    public Value parseData(Object input, UserData.ParseContext context) {
        if (input instanceof FieldValue.ServerTimestampFieldValue) {
            context.accumulator.fieldTransforms.add(context.path);
            return null;
        }
        return new Value(input instanceof Integer ? Long.valueOf((Integer) input) : input);
    }
}
