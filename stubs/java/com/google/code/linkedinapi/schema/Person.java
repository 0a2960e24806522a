package com.google.code.linkedinapi.schema;

/**
 * Stand-in for the LinkedIn client library's member profile (the served linkedin-j has no
 * getEmailAddress, which the app calls). LinkedIn is a sign-in service and is not rebuilt: a Person
 * only holds what LinkedInApiClient hands on; the values that the app only prints are plain text.
 */
public class Person {

    /**
     * No constructor or setters in this stub, so every getter returns null; the library's
     * generated class has setters.
     */
    private String id, firstName, lastName, headline, emailAddress, industry, interests;
    private String mainAddress, publicProfileUrl, location, languages, skills, phoneNumbers, educations;
    private Long numConnections;
    private DateOfBirth dateOfBirth;
    private Positions positions;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getHeadline() {
        return headline;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInterests() {
        return interests;
    }

    public String getMainAddress() {
        return mainAddress;
    }

    public String getPublicProfileUrl() {
        return publicProfileUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getLanguages() {
        return languages;
    }

    public String getSkills() {
        return skills;
    }

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getEducations() {
        return educations;
    }

    public Long getNumConnections() {
        return numConnections;
    }

    public DateOfBirth getDateOfBirth() {
        return dateOfBirth;
    }

    public Positions getPositions() {
        return positions;
    }
}
