/*
 * Groups four sharing settings, Service, Social, Friends and Groups, into one object. All four go
 * to the only constructor and are kept as the given references, so a caller that later changes one
 * of those objects changes what this Share holds, and null is not rejected.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

public class Share {

    private Service service;
    private Social social;
    private Friends friends;
    private Groups groups;

    public Share(Service service, Social social, Friends friends, Groups groups) {
        this.service = service;
        this.social = social;
        this.friends = friends;
        this.groups = groups;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Social getSocial() {
        return social;
    }

    public void setSocial(Social social) {
        this.social = social;
    }

    public Friends getFriends() {
        return friends;
    }

    public void setFriends(Friends friends) {
        this.friends = friends;
    }

    public Groups getGroups() {
        return groups;
    }

    public void setGroups(Groups groups) {
        this.groups = groups;
    }
}
