/*
 * Stores three untyped values and a mode, and run casts them to the types that mode expects, so a
 * caller must pass matching objects or a ClassCastException follows. Mode 0 forwards to a static
 * player helper. Mode 1 completes a login request from a Bundle of extras. Any other mode submits
 * the runnable and its callback, wrapped in an ExecutorTask, to the owner's executor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.applovin.exoplayer2.c.h;
import com.facebook.FacebookRequestError;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;

public final class DeferredActionTask implements Runnable {
	public final Object first;
	public final Object second;
	public final Object third;
	public final int mode;

	public DeferredActionTask(Object obj, Object obj2, Object obj3, int mode) {
		this.mode = mode;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				com.applovin.exoplayer2.m.n.a.c(
						(com.applovin.exoplayer2.m.n.a) this.first,
						(com.applovin.exoplayer2.v) this.second,
						(h) this.third);
				return;
			}

			case 1:
				NativeAppLoginMethodHandler handler = (NativeAppLoginMethodHandler) this.first;
				LoginClient.Request request = (LoginClient.Request) this.second;
				Bundle bundle = (Bundle) this.third;
				Intrinsics.checkNotNullParameter(handler, "this$0");
				Intrinsics.checkNotNullParameter(request, "$request");
				Intrinsics.checkNotNullParameter(bundle, "$extras");
				// t and then z are called in that order. A ServiceErrorException reports the
				// request error's fields through y. An SdkException reports only its message, with
				// nulls for the rest.
				try {
					handler.t(bundle, request);
					handler.z(bundle, request);
				} catch (ServiceErrorException serviceError) {
					FacebookRequestError facebookRequestError = serviceError.requestError;
					handler.y(request, facebookRequestError.f, facebookRequestError.c(), String.valueOf(facebookRequestError.d));
				} catch (SdkException sdkError) {
					handler.y(request, null, sdkError.getMessage(), null);
				}
				return;

			default:
				ExecutorOwner executorOwner = (ExecutorOwner) this.first;
				Runnable runnable = (Runnable) this.second;
				TaskExecutor.TaskCallback taskCallback = (TaskExecutor.TaskCallback) this.third;
				executorOwner.executor.execute(new ExecutorTask(2, runnable, taskCallback));
				return;
		}
	}
}
