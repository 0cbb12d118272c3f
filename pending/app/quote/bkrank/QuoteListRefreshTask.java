/*
 * Wraps a quote-list fragment and a request in a Runnable, so running it later passes both to
 * QuoteListFragment.dispatchTabIndex.
 */
package app.quote.bkrank;

import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListFragment;

import data.QuoteListRequest;

public final class QuoteListRefreshTask implements Runnable {

        public final QuoteListFragment fragment;
        public QuoteListRequest request;

    public QuoteListRefreshTask(QuoteListFragment fragment, QuoteListRequest request) {
            this.fragment = fragment;
            this.request = request;
        }

        @Override
        public final void run() {
            QuoteListFragment.dispatchTabIndex(fragment, request);
        }
}
