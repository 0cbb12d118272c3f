/*
 * A fragment that only inflates a fixed layout and reports its lifecycle to NBSFragmentSession and
 * NBSTraceEngine. Each override keeps the base behaviour by calling super, with begin calls placed
 * before it and end calls after it, so each reported span covers the framework work. Every call
 * passes the runtime class name, so a subclass is reported under its own name. Where a second name
 * is passed, it is the fixed name of this class.
 */
package com.soltetec.newstar.module.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;

@NBSInstrumented
public class MiddlePageFragment extends NBBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.soltetec.newstar.module.webview.MiddlePageFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_middle_page_view, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.soltetec.newstar.module.webview.MiddlePageFragment");
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.soltetec.newstar.module.webview.MiddlePageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.soltetec.newstar.module.webview.MiddlePageFragment");
    }

    @Override
    public void onPause() {
        // Pause is reported before super, with visibility as it stands at that moment, and has no
        // matching end call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.soltetec.newstar.module.webview.MiddlePageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.soltetec.newstar.module.webview.MiddlePageFragment");
    }
}
