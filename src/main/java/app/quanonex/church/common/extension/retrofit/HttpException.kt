/*
 * Turns a Retrofit HTTP failure into a typed API exception chosen by its status code. The result
 * is null when there is no response, no error body can be read, or the code has no matching type.
 */
package app.quanonex.church.common.extension.retrofit

import app.quanonex.church.api.BadRequestException
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.ForbiddenException
import app.quanonex.church.api.InternalException
import app.quanonex.church.api.NotFoundException
import app.quanonex.church.api.ServiceUnavailableException
import app.quanonex.church.api.UnauthorizedException
import app.quanonex.church.api.getDonkeyApiErrorBody
import retrofit2.HttpException

fun HttpException.toDonkeyApiException(): DonkeyApiException? {
  val response = response() ?: return null
  // The raw response and the parsed error body are both required, so the status code is checked
  // only when both are present.
  val errorResponse = getDonkeyApiErrorBody() ?: return null

  // For example, 404 gives NotFoundException, while 502 falls through to else and returns null.
  return when (code()) {
    400 -> BadRequestException(response, errorResponse)
    401 -> UnauthorizedException(response, errorResponse)
    403 -> ForbiddenException(response, errorResponse)
    404 -> NotFoundException(response, errorResponse)
    500 -> InternalException(response, errorResponse)
    503 -> ServiceUnavailableException(response, errorResponse)
    else -> null
  }
}
