package app.quanonex.church.common.extension.okhttp3

import okhttp3.MultipartBody

/**
 * Adds a form data part with the given [name] and [value] to this builder.
 *
 * If the [value] is null, nothing is added and the unmodified builder is returned.
 *
 * @param name Name of the multipart data
 * @param value Value of the multipart data
 */
fun MultipartBody.Builder.addFormDataPartWithOptionalValue(name: String, value: String?): MultipartBody.Builder {
  value?.let {
    addFormDataPart(name, value)
  }

  // The builder is returned whether or not a part was added, so calls stay chainable.
  return this
}
