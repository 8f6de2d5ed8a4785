/*
 * Stand-in for the app's backend REST server (not the real service): the error answer, sent as
 * JSON {"code":"<CONSTANT_NAME>","message":"..."} with the HTTP status the app expects.
 */
package stubs.server;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code;

    ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiError bad(String message) {
        return new ApiError(400, "INVALID_PROPERTIES", message);
    }

    static ApiError bad(String code, String message) {
        return new ApiError(400, code, message);
    }

    static ApiError unauthorized(String code, String message) {
        return new ApiError(401, code, message);
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, "FORBIDDEN", message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "NOT_FOUND", what + " not found");
    }
}
