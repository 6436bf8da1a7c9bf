/* Stand-in for the retrofit fork's Callback (not the real library): the answer of an enqueued call, on the main thread. */
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
