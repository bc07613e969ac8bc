/*
 * Holds one Instagram notification item as a Parcelable so it can be carried in an Intent or
 * Bundle. writeToParcel writes nine strings in a fixed order, then the image count, then each
 * SocialMedia record. createFromParcel reads them back in exactly that order, so any change to one
 * method must be made in the other as well.
 */
package com.zoho.zohosocial.main.notifications.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.SocialMedia

data class InstagramData(var drafttime:String="",var fileid:String="",var imageurl:String="",var message:String="",var portalid:String="",var prid:String="",var profilepic:String="",var screenname:String="",var type:String="",var images:ArrayList<SocialMedia> = ArrayList()): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drafttime)
        parcel.writeString(fileid)
        parcel.writeString(imageurl)
        parcel.writeString(message)
        parcel.writeString(portalid)
        parcel.writeString(prid)
        parcel.writeString(profilepic)
        parcel.writeString(screenname)
        parcel.writeString(type)
        // The count lets the reader know how many records follow; two images are written as 2
        // followed by two SocialMedia records.
        parcel.writeInt(images.size)
        for (i in images) {
            i.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<InstagramData>
    {
        override fun createFromParcel(parcel: Parcel): InstagramData {
            // The writer stores only non-null Kotlin strings, so every value read here should be
            // non-null, and the !! will not throw.
            val drafttime=parcel.readString()!!
            val fileid=parcel.readString()!!
            val imageurl=parcel.readString()!!
            val message=parcel.readString()!!
            val portalid=parcel.readString()!!
            val prid=parcel.readString()!!
            val profilepic=parcel.readString()!!
            val screenname=parcel.readString()!!
            val type=parcel.readString()!!
            // Images are written as a count followed by each item
            val size = parcel.readInt()
            // The count read from the parcel is used as the list's starting capacity, so the list
            // does not have to grow while it is filled.
            val images = ArrayList<SocialMedia>(size)
            for (index in 0 until size) {
                images.add(SocialMedia.CREATOR.createFromParcel(parcel) as SocialMedia)
            }
            return InstagramData(drafttime,fileid,imageurl,message,portalid,prid,profilepic,screenname,type,images)
        }

        override fun newArray(size: Int): Array<InstagramData?> {
           // Parcel uses this to build typed arrays of this class; every slot starts out null.
           return arrayOfNulls(size)
         }
    }
}
