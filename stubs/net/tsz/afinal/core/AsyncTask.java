// Stand-in for afinal's AsyncTask (net.tsz.afinal.core.AsyncTask), a copy of the platform's
// AsyncTask: background work with its result handed to the main thread. The platform class does it.
package net.tsz.afinal.core;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
