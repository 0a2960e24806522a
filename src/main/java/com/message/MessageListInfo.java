/*
 * Holds the data for one message-list entry as string fields plus two lists, one of admin user id
 * strings and one of ParticipantGroupInfo objects. An instance is filled through the setters after
 * the no-argument constructor, or rebuilt from a Parcel through CREATOR, which calls the Parcel
 * constructor. writeToParcel and that constructor must handle the same fields in the same order,
 * because a Parcel carries no field names. Java serialization also works for the participant list,
 * because ParticipantGroupInfo is Serializable too.
 */
package com.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageListInfo implements Serializable,Parcelable {

  private String _id;
  private String user_id;
  private String unRead;
  private String isRead;
  private String user;
  private String chat_id;
  private String isGroup;
  private String usere_mongo_id;
  private String firstname;
  private String lastname;
  private String thumb;
  private String orignal;
  private String message;
  private String localCreatedAt;
  private String groupName;
  private String groupAvator;
  private String lastMessageAt;
  /**
   * Starts as an empty list, so a newly built object returns a non-null list; setAdminuserId, or a
   * Parcel that carried null, can replace it with null.
   */
  private ArrayList<String> adminuserId=new ArrayList<>();
  private String isBlock;

  /**
   * Also starts empty; its element type must stay Parcelable for writeTypedList and
   * createTypedArrayList, and Serializable for Java serialization of this class.
   */
  private ArrayList<ParticipantGroupInfo> participantGroupInfos = new ArrayList<>();

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getUnRead() {
    return unRead;
  }

  public void setUnRead(String unRead) {
    this.unRead = unRead;
  }

  public String getIsRead() {
    return isRead;
  }

  public void setIsRead(String isRead) {
    this.isRead = isRead;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getChat_id() {
    return chat_id;
  }

  public void setChat_id(String chat_id) {
    this.chat_id = chat_id;
  }

  public String getIsGroup() {
    return isGroup;
  }

  public void setIsGroup(String isGroup) {
    this.isGroup = isGroup;
  }

  public String getUsere_mongo_id() {
    return usere_mongo_id;
  }

  public void setUsere_mongo_id(String usere_mongo_id) {
    this.usere_mongo_id = usere_mongo_id;
  }

  public String getFirstname() {
    return firstname;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public String getLastname() {
    return lastname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public String getOrignal() {
    return orignal;
  }

  public void setOrignal(String orignal) {
    this.orignal = orignal;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getLocalCreatedAt() {
    return localCreatedAt;
  }

  public void setLocalCreatedAt(String localCreatedAt) {
    this.localCreatedAt = localCreatedAt;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGroupAvator() {
    return groupAvator;
  }

  public void setGroupAvator(String groupAvator) {
    this.groupAvator = groupAvator;
  }

  public String getLastMessageAt() {
    return lastMessageAt;
  }

  public void setLastMessageAt(String lastMessageAt) {
    this.lastMessageAt = lastMessageAt;
  }

  /**
   * Returns the stored list itself, not a copy, so adding to the result changes this object.
   */
  public ArrayList<String> getAdminuserId() {
    return adminuserId;
  }

  public void setAdminuserId(ArrayList<String> adminuserId) {
    this.adminuserId = adminuserId;
  }

  public ArrayList<ParticipantGroupInfo> getParticipantGroupInfos() {
    return participantGroupInfos;
  }

  public void setParticipantGroupInfos(ArrayList<ParticipantGroupInfo> participantGroupInfos) {
    this.participantGroupInfos = participantGroupInfos;
  }

  public String getIsBlock() {
    return isBlock;
  }

  public void setIsBlock(String isBlock) {
    this.isBlock = isBlock;
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the eighteen strings first and then the two lists; this order is the layout that the
   * Parcel constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this._id);
    dest.writeString(this.user_id);
    dest.writeString(this.unRead);
    dest.writeString(this.isRead);
    dest.writeString(this.user);
    dest.writeString(this.chat_id);
    dest.writeString(this.isGroup);
    dest.writeString(this.usere_mongo_id);
    dest.writeString(this.firstname);
    dest.writeString(this.lastname);
    dest.writeString(this.thumb);
    dest.writeString(this.orignal);
    dest.writeString(this.message);
    dest.writeString(this.localCreatedAt);
    // lastMessageAt is written before groupName and groupAvator, unlike the field declarations;
    // the Parcel constructor reads in this same order, so both must change together or values
    // shift into the wrong fields.
    dest.writeString(this.lastMessageAt);
    dest.writeString(this.groupName);
    dest.writeString(this.groupAvator);
    dest.writeString(this.isBlock);
    // A null list is written as a length of -1 and comes back as null rather than as an empty
    // list.
    dest.writeStringList(this.adminuserId);
    // Each participant is written through its own writeToParcel, so a field added to
    // ParticipantGroupInfo needs no change here.
    dest.writeTypedList(this.participantGroupInfos);
  }

  /**
   * Used when the object is filled field by field through the setters.
   */
  public MessageListInfo() {
  }

  /**
   * Reads values in exactly the order writeToParcel wrote them; reordering the strings would not
   * throw but would store them in the wrong fields.
   */
  protected MessageListInfo(Parcel in) {
    this._id = in.readString();
    this.user_id = in.readString();
    this.unRead = in.readString();
    this.isRead = in.readString();
    this.user = in.readString();
    this.chat_id = in.readString();
    this.isGroup = in.readString();
    this.usere_mongo_id = in.readString();
    this.firstname = in.readString();
    this.lastname = in.readString();
    this.thumb = in.readString();
    this.orignal = in.readString();
    this.message = in.readString();
    this.localCreatedAt = in.readString();
    this.lastMessageAt = in.readString();
    this.groupName = in.readString();
    this.groupAvator = in.readString();
    this.isBlock = in.readString();
    this.adminuserId = in.createStringArrayList();
    // Uses ParticipantGroupInfo.CREATOR to rebuild each element from the same Parcel.
    this.participantGroupInfos = in.createTypedArrayList(ParticipantGroupInfo.CREATOR);
  }

  /**
   * Android looks up this public static field by name to rebuild instances from a Parcel; newArray
   * serves arrays of this type.
   */
  public static final Creator<MessageListInfo> CREATOR = new Creator<MessageListInfo>() {
    @Override
    public MessageListInfo createFromParcel(Parcel source) {
      return new MessageListInfo(source);
    }

    @Override
    public MessageListInfo[] newArray(int size) {
      return new MessageListInfo[size];
    }
  };
}
