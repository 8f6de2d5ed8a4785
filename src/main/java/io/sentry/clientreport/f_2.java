/*
 * Declares callbacks that take a DiscardReason together with an envelope item, a data category, a
 * category plus a count, or an envelope.
 */
package io.sentry.clientreport;

import io.sentry.SentryEnvelope;

import io.sentry.DataCategory;
import io.sentry.SentryEnvelopeItem;

public interface f_2 {

  void onReportSent(DiscardReason key, SentryEnvelopeItem result);

  void onReportError(DiscardReason key, DataCategory error);

  void onReportCount(DiscardReason key, DataCategory error, long count);

  void onReportWrite(DiscardReason key, SentryEnvelope writer);

  SentryEnvelope onReportRead(SentryEnvelope reader);
}
