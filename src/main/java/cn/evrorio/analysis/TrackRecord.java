package cn.evrorio.analysis;

/** One row of the track table: a metric of an experiment. */
public class TrackRecord {

	public String id;
	public String name;
	public double value;
	public String expId;
	public String componentsKey;
	public long timestamp;
}
