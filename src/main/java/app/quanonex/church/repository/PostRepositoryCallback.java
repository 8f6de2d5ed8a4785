/*
 * Binds a captured string to one of three one-argument handlers and returns their result: applying
 * an event deletion to a post (0), a sign-in result (1), or a password-reset email result (any
 * other value).
 */
package app.quanonex.church.repository;

import app.quanonex.church.post.Post;
import app.quanonex.church.signin.enterpassword.EnterPasswordController;
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController;

import kotlin.jvm.functions.Function1;

public final class PostRepositoryCallback implements Function1 {
    public final int selector;
    public final String text;

    public PostRepositoryCallback(String str, int selector) {
        this.selector = selector;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                // Only this branch casts the argument. Selector 1 and the default pass it to their
                // handler as a plain Object.
                return PostRepository.applyEventDeletionToPost(text, (Post) obj);
            case 1:
                return EnterPasswordController.onSignInResult(obj, text);
            default:
                return ForgotPasswordEmailController.onResetEmailResult(obj, text);
        }
    }
}
