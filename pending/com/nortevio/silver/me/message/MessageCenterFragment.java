/*
 * Shows the message center screen: a RecyclerView of messages inside a ProgressContent that
 * switches between loading, empty, error and content states. When the view is created, it starts
 * loading messages for this device's push client id on an io thread, handles results on the main
 * thread, and sets up the list adapter. The result picks the state to show. A retry from
 * ProgressContent loads again, a tapped message opens its url and records a click event, and the
 * subscription is cancelled when the view is destroyed.
 */
package com.nortevio.silver.me.message;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.HttpApiFactory;
import com.nortevio.httpprovider.data.Message;
import com.sina.ggt.httpprovider.data.Result;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import app.net.error.ApiException;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.navigation.AdNavigator;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCenterFragment extends BaseFragment implements MessageCenterAdapter.OnMessageClickListener
        , ProgressContent.ProgressItemClickListener {
    @BindView(R.id.rv)
    RecyclerView content;
    @BindView(R.id.pc)
    ProgressContent progressContent;
    private MessageCenterAdapter adapter;
    /**
     * The in-flight request, kept so a new load or onDestroyView can cancel it.
     */
    private Subscription messagesSubscription;

    private void showMessages(ArrayList<Message> messages) {
        if (progressContent != null) {
            progressContent.showContent();
        }

        if (adapter != null) {
            adapter.setData(messages);
        }
    }

    private void loadMessages() {
        showLoading();
        // Cancels any earlier request first, so a retry does not let an older response overwrite
        // the newer one.
        if (messagesSubscription != null) {
            messagesSubscription.unsubscribe();
        }
        messagesSubscription = HttpApiFactory.getMessageApi().getMessages(PushManager.getInstance().getClientid(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<ArrayList<Message>>>() {
                    @Override
                    public void onNext(Result<ArrayList<Message>> arrayListResult) {
                        // A failed result shows the error state, a null or empty list shows the
                        // empty state, and only a non-empty list reaches the adapter.
                        if (!arrayListResult.isSuccess()) {
                            showError();
                        } else if (arrayListResult.data == null || arrayListResult.data.size() == 0) {
                            showEmpty();
                        } else {
                            showMessages(arrayListResult.data);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        showError();
                    }
                });
    }

    /**
     * Must run after the views are bound, since content is used directly without a null check.
     */
    private void initRecyclerView() {
        content.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageCenterAdapter();
        adapter.setListener(this);
        content.setAdapter(adapter);
    }

    private void showLoading() {
        if (progressContent != null) {
            progressContent.showProgress();
        }
    }

    private void showEmpty() {
        if (progressContent != null) {
            progressContent.showEmpty();
        }
    }

    private void showError() {
        if (progressContent != null) {
            progressContent.showError();
        }
    }

    @Override
    public void onMessageClick(String url, String title) {
        AdNavigator.navigate(getActivity(), url);
        // Records the tap, with the message title as a property, after navigating to its url.
        new SensorsEventBuilder("NativeAppClick")
                .pageTitle(" \u6d88\u606f\u4e2d\u5fc3")
                .elementContent("\u6761\u76ee\u70b9\u51fb")
                .property("message_title", title).track();
    }

    @Override
    public void onRetry() {
        loadMessages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressContent.setProgressItemClickListener(this);
        // The request starts before the adapter exists. This works because results are delivered
        // on the main thread after this method returns, and showMessages also skips a null
        // adapter.
        loadMessages();
        initRecyclerView();
        new SensorsEventBuilder("$AppViewScreen").pageTitle(" \u6d88\u606f\u4e2d\u5fc3").track();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops callbacks from touching views after they are unbound.
        if (messagesSubscription != null) {
            messagesSubscription.unsubscribe();
            messagesSubscription = null;
        }
        super.onDestroyView();
    }
}
