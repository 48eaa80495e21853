/*
 * Builder over an InfoMessage; each setter calls copyOnWrite() before writing its field into the
 * held instance.
 */
package unnamed;

public final class InfoBuilder extends MessageBuilderBase implements ProtoMessageOwner {
    public InfoBuilder(ProtoLite abstractMessageLite) {
        super(abstractMessageLite);
    }

    public final void setInfo(InfoValue info) {
        copyOnWrite();
        ((InfoMessage) this.instance).setInfo(info);
    }

    public final void setContact(ContactValue contact) {
        copyOnWrite();
        ((InfoMessage) this.instance).setContact(contact);
    }
}
