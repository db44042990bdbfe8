/*
 * A plain holder for four strings: a subject name, a link, a type and an image. Each value is
 * reachable both as a public field and through a matching getter and setter.
 */
package evdanex.ljmbraubkkjckqr.handymand;

public class StoreData {

    public String SubjectName;
    public String Link;
    public String Type;
    public String Image;
    /**
     * Lets an instance be created empty and filled in later through the setters or the fields.
     */
    public StoreData(){};

    public StoreData(String subjectName, String link, String type, String image) {
        SubjectName = subjectName;
        Link = link;
        Type = type;
        Image = image;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
