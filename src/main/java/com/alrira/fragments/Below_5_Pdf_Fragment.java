/*
 * Counts the pages of the local PDF once with PdfRenderer, then pages through the file with a
 * ViewPager whose adapter creates a MyFragment for each position from the same path. The page
 * label and the seek bar follow swipes, and dragging the bar moves the pager. If the file can't be
 * opened, a toast with the document name is shown and the bare layout is returned without an
 * adapter.
 */
package com.alrira.fragments;

import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.My_Below_5_PDFActivity;
import com.alrira.StaticData;
import com.alrira.pdf.MyFragment;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

/**
 * A downloaded PDF (the file in My_Below_5_PDFActivity.fileURL), one page per swipe, with a page
 * counter and a seek bar for longer documents. The server URL and the document name come as
 * arguments.
 */
public class Below_5_Pdf_Fragment extends BaseFragment {

    /**
     * Bundle keys for the arguments set in newInstance.
     */
    private static final String ARG_URL = "DOC_URL", ARG_NAME = "DOC_NAME";
    /**
     * Read once in onCreateView; the adapter's getCount, the label and the seek bar's maximum all
     * depend on it.
     */
    private int pagesSize = 0;

    public static Below_5_Pdf_Fragment newInstance(String url, String name) {
        Below_5_Pdf_Fragment fragment = new Below_5_Pdf_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_below_5_pdf, container, false);
        final TextView pageCountView = (TextView) view.findViewById(R.id.pageCount);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pageCountView.setTypeface(StaticData.typeface_regular);
        // Copied into a final local, so the adapter keeps this path even if the static field
        // changes later.
        final String filePath = My_Below_5_PDFActivity.fileURL;
        try {
            // Opened once to count the pages; each page fragment opens the file again.
            PdfRenderer pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY));
            pagesSize = pdfRenderer.getPageCount();
            pdfRenderer.close();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(getActivity(), getArguments() != null && getArguments().getString(ARG_NAME) != null
                    ? getArguments().getString(ARG_NAME) : "");
            return view;
        }

        // Only the visible page is resumed, while the others stay started; the state adapter
        // destroys page fragments that are far off-screen and keeps only their saved state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // position is the zero-based page index handed to MyFragment together with the
                // file path.
                return MyFragment.newInstance(position, filePath);
            }

            @Override
            public int getCount() {
                return pagesSize;
            }
        });
        // With a single page nothing is made visible here. With 5 pages the label starts at 1/5
        // and the bar runs from 0 to 4, matching the pager positions.
        if (pagesSize > 1) {
            pageCountView.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            pageCountView.setText(1 + "/" + pagesSize);
            seekBar.setMax(pagesSize - 1);
            seekBar.setProgress(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based position into a one-based label: position 2 of 5 shows 3/5.
                pageCountView.setText((position + 1) + "/" + pagesSize);
                seekBar.setProgress(position);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the pager; the setProgress call in onPageSelected arrives
                // with fromUser false, which keeps the two listeners from driving each other.
                if (fromUser)
                    viewPager.setCurrentItem(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }
}
