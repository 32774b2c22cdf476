/*
 * Initialises the Paper key-value store with an Android context so that later Paper.book() reads
 * and writes work.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata;

import android.content.Context;

import io.paperdb.Paper;

import timber.log.Timber;

public class PaperDBController
{
    public synchronized static void init(Context context)
    {
        Timber.d("init");
        Paper.init(context);
    }
}
