/*
 * Shows the phone's albums as a list in a bottom sheet and reports the album the user taps back to
 * the host activity. The album list comes in through the fragment arguments. Tapping a row closes
 * the sheet. The sheet works under either chooser activity.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.imagepicker.view.adapters.AlbumAdapter

class AlbumSelectionFragment : BottomSheetDialogFragment() {
    lateinit var ctx: Context
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx=inflater.context
        // Wraps the inflater's context in the dialog's theme so that the layout is styled like the
        // sheet. ctx is set here, before onViewCreated uses it.
        val contextThemeWrapper = ContextThemeWrapper(ctx , theme)
        // clone the inflater using the ContextThemeWrapper
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.fragment_album_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the "ALBUMS" argument is missing, the list is empty and no rows are shown.
        val albums = arguments?.getParcelableArrayList<GalleryAlbums>("ALBUMS") ?: arrayListOf()

        requireView().findViewById<RecyclerView>(R.id.albumsrecyclerview).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = AlbumAdapter(albums)  { album ->
                onAlbumSelected(album)
            }
        }
        requireView().findViewById<TextView>(R.id.title).typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    /**
     * Only the activity type that matches the host receives the album. If the host is neither
     * chooser, the sheet still closes and nothing is reported.
     */
    private fun onAlbumSelected(album: GalleryAlbums) {
        (activity as? ImageChooserActivity)?.onAlbumSelected(album)
        (activity as? VideoChooserActivity)?.onAlbumSelected(album)
        dismiss()
    }
}
