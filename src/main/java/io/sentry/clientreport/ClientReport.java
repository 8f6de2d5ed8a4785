/*
 * Writes a client report to JSON as one object holding a timestamp and the discarded-event list,
 * followed by any extra fields kept in unknownFields.
 */
package io.sentry.clientreport;

import json.JsonWriter;

import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.ObjectWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import serialization.SerializationUtils;

public final class ClientReport implements JsonSerializable {
  public final Date timestamp;
  public final ArrayList discardedEvents;
  public HashMap unknownFields;

  public ClientReport(Date timestamp, ArrayList discardedEvents) {
    this.timestamp = timestamp;
    this.discardedEvents = discardedEvents;
  }

  // JsonSerializable
  @Override
  public final void serialize(ObjectWriter writer, ILogger logger) throws IOException {
    // The writer must really be a JsonWriter; any other ObjectWriter makes this cast throw
    // ClassCastException before anything is written.
    final JsonWriter objectWriter = (JsonWriter) writer;
    objectWriter.beginObject();

    objectWriter.name("timestamp");
    // The Date is not written directly; it is first converted by b_2.q, and the result of that
    // call is what gets written.
    objectWriter.value(android.support.v4.media.session.b_2.q(timestamp));

    objectWriter.name("discarded_events");
    objectWriter.value(logger, discardedEvents);

    // unknownFields may be null, in which case nothing extra is written; otherwise each of its
    // keys is written out by SerializationUtils.writeEntry.
    Map unknown = this.unknownFields;
    if (unknown != null) {
      for (final String key : (Set<String>) unknown.keySet()) {
        SerializationUtils.writeEntry(unknownFields, key, objectWriter, key, logger);
      }
    }

    objectWriter.endObject();
  }
}
