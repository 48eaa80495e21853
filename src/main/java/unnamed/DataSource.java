/*
 * Contract for any object that can produce a ResultData on demand.
 */
package unnamed;

public interface DataSource {
    ResultData fetchData();
}
