/*
 * Immutable pair of a CoroutineDispatchers value and a Job, both fixed at construction.
 */
package app.feed.nav;

import kotlinx.coroutines.Job;

public final class JobHolder {

    public final CoroutineDispatchers dispatchers;
    public final Job job;

    public JobHolder(CoroutineDispatchers coroutineDispatchers, Job job) {
        this.dispatchers = coroutineDispatchers;
        this.job = job;
    }
}
