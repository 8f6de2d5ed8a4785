/*
 * Turns the app's event operations into HTTP calls against a versioned REST backend through
 * Retrofit. Each public override turns domain values (Event, DateTime, enum states) into strings
 * or multipart form parts, calls the matching method on the generated Api proxy, and runs that
 * call inside withExceptionHandler from BackendClient. Writes that may carry PDFs build a complete
 * multipart form first and then wrap it in ProgressRequestBody with the caller's listener.
 * updateEvent does that wrapping only when a listener is given. Authentication is held in the
 * AuthorizationInterceptor shared with the superclass, and setAccessToken changes its token
 * between calls.
 */
package app.quanonex.church.api.event

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.model.Event
import upload.ProgressRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.joda.time.DateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
class HttpEventApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor),
    EventApi {

    /**
     * Built once from the retrofit instance inherited from BackendClient. The superclass
     * constructor runs before this initializer, so retrofit already exists when create is called.
     */
    private val api: Api = retrofit.create(Api::class.java)

    /**
     * Retrofit reads these annotations to build requests, and each relative path is resolved
     * against baseUrl. Functions with no return type complete with Unit once the response arrives,
     * so callers learn only of success or a thrown error.
     */
    interface Api {

        @POST("v1/events/{eventId}/child")
        suspend fun createChildEvent(
            @Path("eventId") eventId: String,
            @Body body: RequestBody,
        ): Event

        @POST("v3/events")
        suspend fun createEvent(
            @Body body: RequestBody,
        ): Event

        // Uses PATCH with a body of dates rather than DELETE, so the request carries which
        // occurrences to drop.
        @PATCH("v1/events/{eventId}/child")
        suspend fun deleteChildEvent(
            @Path("eventId") eventId: String,
            @Body body: DeleteChildBody,
        )

        // Retrofit leaves a null query parameter out of the URL. With the default null, the
        // request is a plain delete with no from; deleteThisAndOthers fills it in to make the
        // delete ranged.
        @DELETE("v1/events/{eventId}")
        suspend fun deleteEvent(
            @Path("eventId") eventId: String,
            @Query("from") from: String? = null,
        )

        // The query key on the wire is eventStart, taken from the annotation, even though the
        // Kotlin parameter is named start.
        @GET("v1/events/{eventId}/attendances")
        suspend fun getAttendances(
            @Path("eventId") eventId: String,
            @Query("eventStart") start: String,
        ): List<EventAttendance>

        @GET("v3/events/{eventId}")
        suspend fun getEvent(
            @Path("eventId") eventId: String,
            @Query("start") start: String,
        ): Event

        // A null groupId is dropped from the query string, so the request then carries only from.
        @GET("v4/events")
        suspend fun getEvents(
            @Query("from") from: String,
            @Query("groupId") groupId: String?,
        ): EventsResponse

        @PATCH("v1/events/{eventId}/mute")
        suspend fun muteEvent(
            @Path("eventId") eventId: String,
            @Body body: MuteEventBody,
        )

        @POST("v1/events/{eventId}/split")
        suspend fun splitEvent(
            @Path("eventId") eventId: String,
            @Body body: RequestBody,
        ): Event

        @PATCH("v1/events/{eventId}/unmute")
        suspend fun unmuteEvent(
            @Path("eventId") eventId: String,
            @Body body: MuteEventBody,
        )

        @POST("v1/events/{eventId}/attendances")
        suspend fun updateAttendance(
            @Path("eventId") eventId: String,
            @Body body: SaveAttendanceBody,
        )

        @PATCH("v3/events/{eventId}")
        suspend fun updateEvent(
            @Path("eventId") eventId: String,
            @Body body: RequestBody,
        ): Event
    }

    /**
     * Adds one part per date, all under the same repeated name "excludeStartDates[]", and an empty
     * set adds nothing. For example, two dates yield two parts with that name, each holding one
     * ISO string. It returns the same builder through apply, so it chains with the other builder
     * calls.
     */
    private fun MultipartBody.Builder.addFormDataExcludeStartDates(
        excludeStartDates: Set<DateTime>,
    ) = apply {
        excludeStartDates.forEach {
            addFormDataPart("excludeStartDates[]", it.isoString)
        }
    }

    override suspend fun createChildEvent(
        event: Event,
        excludeStartDates: Set<DateTime>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit,
    ) = withExceptionHandler {
        // This child event form carries the excluded dates but no groupId or recurrenceRule. It
        // sends the keys of PDFs already on the event alongside new local files.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataExcludeStartDates(excludeStartDates)
            .addFormDataPart("title", event.title)
            .addFormDataPart("start", event.start.toString())
            .addFormDataPart("end", event.end.toString())
            .addFormDataPart("isAllDay", event.isAllDay.toString())
            .addFormDataPart(
                "canMembersRegisterAttendance",
                event.canMembersRegisterAttendance.toString(),
            )
            .addFormDataPartWithOptionalValue("description", event.description)
            .addFormDataPartWithOptionalValue("location", event.location)
            .addFormDataPdfKeys(event.pdfs)
            .addFormDataPdfFiles(localPdfFiles)
            .build()
            .let {
                // The wrapper receives the fully built multipart body together with the listener,
                // so it covers the whole payload Retrofit writes.
                ProgressRequestBody(it, onUploadProgressUpdatedListener)
            }
        api.createChildEvent(
            eventId = event.id,
            body = requestBody,
        )
    }

    override suspend fun createEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit,
    ) = withExceptionHandler {
        // Unlike the child and split forms, this one includes groupId and sends no keys of
        // existing PDFs, only the local files to upload.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "groupId",
                event.groupId,
            )
            .addFormDataPart(
                "title",
                event.title,
            )
            .addFormDataPart(
                "start",
                event.start.toString(),
            )
            .addFormDataPart(
                "end",
                event.end.toString(),
            )
            .addFormDataPart(
                "isAllDay",
                event.isAllDay.toString(),
            )
            .addFormDataPart(
                "canMembersRegisterAttendance",
                event.canMembersRegisterAttendance.toString(),
            )
            .addFormDataPartWithOptionalValue("recurrenceRule", event.recurrenceRule)
            .addFormDataPartWithOptionalValue("description", event.description)
            .addFormDataPartWithOptionalValue("location", event.location)
            .addFormDataPdfFiles(localPdfFiles)
            .build()
            .let {
                ProgressRequestBody(it, onUploadProgressUpdatedListener)
            }
        api.createEvent(
            body = requestBody,
        )
    }

    override suspend fun deleteChildEvent(
        eventId: String,
        excludeStartDates: Set<DateTime>,
    ) = withExceptionHandler {
        // The dates are mapped to ISO strings and collected into a set, so two DateTimes that
        // format to the same string become a single entry.
        api.deleteChildEvent(
            eventId = eventId,
            body = DeleteChildBody(
                excludeStartDates = excludeStartDates.map { it.isoString }.toSet(),
            ),
        )
    }

    /**
     * Calls the shared delete endpoint without from, which leaves that query parameter out.
     */
    override suspend fun deleteEvent(eventId: String) =
        withExceptionHandler {
            api.deleteEvent(
                eventId = eventId,
            )
        }

    override suspend fun deleteThisAndOthers(
        eventId: String,
        from: DateTime,
    ) = withExceptionHandler {
        // Uses the same endpoint as deleteEvent. Adding the from date as an ISO string is the only
        // difference between the two requests.
        api.deleteEvent(
            eventId = eventId,
            from = from.isoString,
        )
    }

    /**
     * The DateTime is formatted with isoString and sent as the eventStart query value.
     */
    override suspend fun getAttendances(eventId: String, start: DateTime) =
        withExceptionHandler {
            api.getAttendances(
                eventId = eventId,
                start = start.isoString,
            )
        }

    override suspend fun getEvent(
        eventId: String,
        start: DateTime,
    ) = withExceptionHandler {
        api.getEvent(
            eventId = eventId,
            start = start.isoString,
        )
    }

    /**
     * from is forwarded exactly as the caller gave it, with no date formatting applied here.
     */
    override suspend fun getEvents(groupId: String?, from: String) =
        withExceptionHandler {
            api.getEvents(
                groupId = groupId,
                from = from,
            )
        }

    /**
     * MuteEventBody is given the DateTime itself rather than an ISO string, so its wire format
     * depends on how the body is serialized.
     */
    override suspend fun muteEvent(eventId: String, start: DateTime) =
        withExceptionHandler {
            api.muteEvent(
                eventId = eventId,
                body = MuteEventBody(start),
            )
        }

    /**
     * Writes the token into the interceptor instance that was also handed to BackendClient at
     * construction, so the client does not have to be rebuilt. A null value is passed through as
     * null.
     */
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun splitEvent(
        eventId: String,
        originalStart: DateTime,
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit,
    ) = withExceptionHandler {
        // originalStart is sent as its own first part. The remaining fields match createEvent's
        // except that groupId is absent, and keys of existing PDFs are included.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "originalStart",
                originalStart.toString(),
            )
            .addFormDataPart(
                "title",
                event.title,
            )
            .addFormDataPart(
                "start",
                event.start.toString(),
            )
            .addFormDataPart(
                "end",
                event.end.toString(),
            )
            .addFormDataPart(
                "isAllDay",
                event.isAllDay.toString(),
            )
            .addFormDataPart(
                "canMembersRegisterAttendance",
                event.canMembersRegisterAttendance.toString(),
            )
            .addFormDataPartWithOptionalValue("recurrenceRule", event.recurrenceRule)
            .addFormDataPartWithOptionalValue("description", event.description)
            .addFormDataPartWithOptionalValue("location", event.location)
            .addFormDataPdfKeys(event.pdfs)
            .addFormDataPdfFiles(localPdfFiles)
            .build()
            .let {
                ProgressRequestBody(it, onUploadProgressUpdatedListener)
            }
        api.splitEvent(
            eventId = eventId,
            body = requestBody,
        )
    }

    /**
     * Uses the same body type as muteEvent and differs only in the endpoint path.
     */
    override suspend fun unmuteEvent(eventId: String, start: DateTime) =
        withExceptionHandler {
            api.unmuteEvent(
                eventId = eventId,
                body = MuteEventBody(start),
            )
        }

    override suspend fun updateAttendance(
        eventId: String,
        state: EventAttendanceState,
        eventStart: DateTime,
    ) = withExceptionHandler {
        // state.name sends the enum constant's declared name, so renaming a constant changes the
        // value the server receives.
        api.updateAttendance(
            eventId = eventId,
            body = SaveAttendanceBody(
                state = state.name,
                eventStart = eventStart.isoString,
            ),
        )
    }

    override suspend fun updateEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: ((Int) -> Unit)?,
    ) = withExceptionHandler {
        // Unlike the other write methods, this form adds recurrenceRule every time, and it passes
        // PDFs through addFormDataPdfs instead of addFormDataPdfKeys.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                name = "title",
                value = event.title,
            )
            .addFormDataPart(
                name = "start",
                value = event.start.toString(),
            )
            .addFormDataPart(
                name = "end",
                value = event.end.toString(),
            )
            .addFormDataPart(
                name = "isAllDay",
                value = event.isAllDay.toString(),
            )
            // A missing rule is sent as the text "null"
            .addFormDataPart(
                name = "recurrenceRule",
                value = event.recurrenceRule.toString(),
            )
            .addFormDataPart(
                name = "canMembersRegisterAttendance",
                value = event.canMembersRegisterAttendance.toString(),
            )
            .addFormDataPartWithOptionalValue("description", event.description)
            .addFormDataPartWithOptionalValue("location", event.location)
            .addFormDataPdfs(event.pdfs)
            .addFormDataPdfFiles(localPdfFiles)

        val multipartRequestBody = builder.build()
        // With a null listener the plain multipart body is sent; otherwise the body is wrapped in
        // ProgressRequestBody. Both branches call the same endpoint with the same event id.
        if (onUploadProgressUpdatedListener == null) {
            api.updateEvent(
                eventId = event.id,
                body = multipartRequestBody,
            )
        } else {
            api.updateEvent(
                eventId = event.id,
                body = ProgressRequestBody(
                    multipartRequestBody,
                    onUploadProgressUpdatedListener,
                ),
            )
        }
    }
}
