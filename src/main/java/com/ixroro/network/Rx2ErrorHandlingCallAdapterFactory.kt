/*
 * Asks the stock RxJava2 factory for each adapter and wraps what it returns, so adapt still
 * produces the same reactive type and only the error path changes; types the stock factory refuses
 * get null, so Retrofit tries its next factory.
 */
package com.ixroro.network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Wraps the RxJava2 call adapter so that Single and Observable calls fail with RetrofitException.
 */
class Rx2ErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Any {
            // Single and Observable errors are replaced by RetrofitException.from, which needs
            // retrofit to parse error bodies; other types, such as Completable or Flowable, keep
            // their original errors.
            return when (val adapted = wrapped.adapt(call)) {
                is Single<*> -> (adapted as Single<Any>).onErrorResumeNext(
                    Function<Throwable, SingleSource<Any>> { Single.error(RetrofitException.from(it, retrofit)) })
                is Observable<*> -> (adapted as Observable<Any>).onErrorResumeNext(
                    Function<Throwable, ObservableSource<Any>> { Observable.error(RetrofitException.from(it, retrofit)) })
                else -> adapted
            }
        }
    }

    /**
     * The constructor is private, so create() is the only way to get an instance.
     */
    companion object {
        @JvmStatic
        fun create(): CallAdapter.Factory = Rx2ErrorHandlingCallAdapterFactory()
    }
}
