CREATE TABLE IF NOT EXISTS t_qcbd_qroute (fid BIGINT, froutereplace BIGINT, froutereplaceid BIGINT,
    froutereplacenum VARCHAR(100), froutereplacename VARCHAR(255), froutereplaceentity VARCHAR(100));
CREATE TABLE IF NOT EXISTS t_qcbd_qroute_l (fid BIGINT, flocaleid VARCHAR(20), froutereplacename VARCHAR(255));
CREATE TABLE IF NOT EXISTS t_qcbd_inspectmeasure (fid BIGINT, flowerlimit DECIMAL(23, 10), fupperlimit DECIMAL(23, 10));
CREATE TABLE IF NOT EXISTS t_qcbd_measuredval (fid BIGINT, flocation BIGINT, fmeasureinstrument BIGINT,
    fmeasuredvalue DECIMAL(23, 10));
CREATE TABLE IF NOT EXISTS t_qcbd_inspectbill (fid BIGINT, fbillno VARCHAR(100), fentity VARCHAR(100),
    fsrcbillid BIGINT, finspectresult VARCHAR(100));
CREATE TABLE IF NOT EXISTS t_qcbd_matinspect (fid BIGINT, finspecttype VARCHAR(10));
CREATE TABLE IF NOT EXISTS t_qcbd_matinspect_entry (fid BIGINT, fvaluekey VARCHAR(100), fvaluevalue VARCHAR(255));
CREATE TABLE IF NOT EXISTS t_qcbd_sampleschem_entry (fid BIGINT, flotqtyfrom DECIMAL(23, 10), flotqtyto DECIMAL(23, 10),
    fsampleqty DECIMAL(23, 10), facqty DECIMAL(23, 10), freqty DECIMAL(23, 10));
