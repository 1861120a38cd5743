package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One speed test result, a row of internetspeed_table. Speeds are in Mbps, the date reads
 * "dd-MM-yy hh:mm a".
 */
@Entity(tableName = "internetspeed_table")
public class Record implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "network_type")
    public String networkType;
    @ColumnInfo(name = "network_serverip")
    public String networkServerIp;
    @ColumnInfo(name = "network_name")
    public String networkName;
    @ColumnInfo(name = "network_bandwidth")
    public String networkBandwidth;
    @ColumnInfo(name = "network_internal_ip")
    public String networkInternalIp;
    @ColumnInfo(name = "network_external_ip")
    public String networkExternalIp;
    @ColumnInfo(name = "network_subnetmask")
    public String networkSubnetMask;
    @ColumnInfo(name = "network_broadbandservername")
    public String networkBroadbandServerName;
    @ColumnInfo(name = "network_speed_download")
    public String networkSpeedDownload;
    @ColumnInfo(name = "network_speed_upload")
    public String networkSpeedUpload;
    @ColumnInfo(name = "network_ping")
    public String networkPing;
    @ColumnInfo(name = "network_jitter")
    public String networkJitter;
    @ColumnInfo(name = "network_loss")
    public String networkLoss;
    @ColumnInfo(name = "network_date")
    public String networkDate;
    public boolean isSelected;

    public Record(String networkType, String networkServerIp, String networkName, String networkBandwidth,
                  String networkInternalIp, String networkExternalIp, String networkSubnetMask,
                  String networkBroadbandServerName, String networkSpeedDownload, String networkSpeedUpload,
                  String networkPing, String networkJitter, String networkLoss, String networkDate) {
        this.networkType = networkType;
        this.networkServerIp = networkServerIp;
        this.networkName = networkName;
        this.networkBandwidth = networkBandwidth;
        this.networkInternalIp = networkInternalIp;
        this.networkExternalIp = networkExternalIp;
        this.networkSubnetMask = networkSubnetMask;
        this.networkBroadbandServerName = networkBroadbandServerName;
        this.networkSpeedDownload = networkSpeedDownload;
        this.networkSpeedUpload = networkSpeedUpload;
        this.networkPing = networkPing;
        this.networkJitter = networkJitter;
        this.networkLoss = networkLoss;
        this.networkDate = networkDate;
    }
}
