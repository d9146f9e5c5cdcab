/*
 * Mutable holder for one address entry: eight String fields, each with a plain getter and setter
 * that store and return the value as given, with no validation, defaults or copying. Every field
 * stays null until its setter is called. The coordinates are kept as text rather than numbers.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

public class AddressModel
{
    /**
     * Stored exactly as passed in; nothing here checks its format or length.
     */
    private String PhoneNumber;

    private String Token;

    private String OperationType;

    private String AddressName;

    private String CollectClassify;

    private String DetailedAddress;

    /**
     * Held as a String, as is Latitude below, so a caller that needs a number must parse it and
     * handle text that does not parse.
     */
    private String Longitude;

    private String Latitude;

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber)
    {
        PhoneNumber = phoneNumber;
    }

    public String getToken()
    {
        return Token;
    }

    public void setToken(final String token)
    {
        Token = token;
    }

    public String getOperationType()
    {
        return OperationType;
    }

    public void setOperationType(final String operationType)
    {
        OperationType = operationType;
    }

    public String getAddressName()
    {
        return AddressName;
    }

    public void setAddressName(final String addressName)
    {
        AddressName = addressName;
    }

    public String getCollectClassify()
    {
        return CollectClassify;
    }

    public void setCollectClassify(final String collectClassify)
    {
        CollectClassify = collectClassify;
    }

    public String getDetailedAddress()
    {
        return DetailedAddress;
    }

    public void setDetailedAddress(final String detailedAddress)
    {
        DetailedAddress = detailedAddress;
    }

    public String getLongitude()
    {
        return Longitude;
    }

    public void setLongitude(final String longitude)
    {
        Longitude = longitude;
    }

    public String getLatitude()
    {
        return Latitude;
    }

    public void setLatitude(final String latitude)
    {
        Latitude = latitude;
    }
}
