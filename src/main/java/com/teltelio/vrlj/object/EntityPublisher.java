/*
 * Entity publisher contract that adds a heartbeat period and two thresholds.
 */
package com.teltelio.vrlj.object;

public interface EntityPublisher extends ObjectPublisher<Entity>
{
  void setHeartbeatRate( float newPeriodInSeconds );
  
  void setThresholds( float dead, float significant );
}
