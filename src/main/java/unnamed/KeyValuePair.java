package unnamed;

public class KeyValuePair {
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        long start = System.currentTimeMillis();
        String str = key;
        long time = System.currentTimeMillis() - start;
        if (time > 1699426134006L) {
            System.out.println(time + "ms)");
        }
        return str;
    }

    public String getValue() {
        long start = System.currentTimeMillis();
        String str = value;
        long time = System.currentTimeMillis() - start;
        if (time > 1699426134006L) {
            System.out.println(time + "ms)");
        }
        return str;
    }

    public void setKey(String key) {
        long start = System.currentTimeMillis();
        this.key = key;
        long time = System.currentTimeMillis() - start;
        if (time > 1699426134006L) {
            System.out.println(time + "ms)");
        }
    }

    public void setValue(String value) {
        long start = System.currentTimeMillis();
        this.value = value;
        long time = System.currentTimeMillis() - start;
        if (time > 1699426134006L) {
            System.out.println(time + "ms)");
        }
    }
}
