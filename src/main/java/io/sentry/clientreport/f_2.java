package io.sentry.clientreport;

import json.JsonWriter;

import io.sentry.k_2;
import io.sentry.y1;

/**
 * Report callbacks. Every method except the read takes the key as its first argument.
 */
public interface f_2 {

  void onReportSent(d_2 key, y1 result);

  void onReportError(d_2 key, k_2 error);

  void onReportCount(d_2 key, k_2 error, long count);

  void onReportWrite(d_2 key, JsonWriter writer);

  JsonWriter onReportRead(JsonWriter reader);
}
