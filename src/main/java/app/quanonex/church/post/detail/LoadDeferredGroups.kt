/*
 * Suspending helper that returns whatever the controller's loadGroupsIfNeeded call yields.
 */
package app.quanonex.church.post.detail

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadDeferredGroups(
    controller: PostDetailController,
) = controller.loadGroupsIfNeeded()
